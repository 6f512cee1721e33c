/*
 * Lists the device-level states the native library can report, from idle through lens and
 * brushless calibration, keypose, manual, numeric and dynamic moves, and lens-loading searches
 * toward infinity or macro. Each constant stores the integer libFocusPlusJNI returns at class
 * initialization, swigValue exposes it, and swigToEnum converts a native state number back into a
 * constant.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibFocusPlus_State_t {
	LibFocusPlus_State_Idle(libFocusPlusJNI.LibFocusPlus_State_Idle_get()),
	LibFocusPlus_State_LensCalibrating(
			libFocusPlusJNI.LibFocusPlus_State_LensCalibrating_get()),
	LibFocusPlus_State_KeyposeMoving(
			libFocusPlusJNI.LibFocusPlus_State_KeyposeMoving_get()),
	LibFocusPlus_State_BrushlessCalibrating(
			libFocusPlusJNI.LibFocusPlus_State_BrushlessCalibrating_get()),
	LibFocusPlus_State_ManualSlide(
			libFocusPlusJNI.LibFocusPlus_State_ManualSlide_get()),
	LibFocusPlus_State_NumericMoveRunning(
			libFocusPlusJNI.LibFocusPlus_State_NumericMoveRunning_get()),
	LibFocusPlus_State_DynamicMoveRunning(
			libFocusPlusJNI.LibFocusPlus_State_DynamicMoveRunning_get()),
	LibFocusPlus_State_LensLoading_Search_Infinity(
			libFocusPlusJNI.LibFocusPlus_State_LensLoading_Search_Infinity_get()),
	LibFocusPlus_State_LensLoading_Search_Macro(
			libFocusPlusJNI.LibFocusPlus_State_LensLoading_Search_Macro_get());

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * Returns directly when the value equals its own array index, as when native numbering runs 0
	 * to 8 in declaration order. Otherwise the loop compares every constant. Any unmatched value,
	 * negative ones included, ends in IllegalArgumentException.
	 */
	public static LibFocusPlus_State_t swigToEnum(int swigValue) {
		LibFocusPlus_State_t[] swigValues = LibFocusPlus_State_t.class
				.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0
				&& swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (LibFocusPlus_State_t swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException(
				"No enum " + LibFocusPlus_State_t.class + " with value "
						+ swigValue);
	}

	@SuppressWarnings("unused")
	private LibFocusPlus_State_t() {
		// Uses and then increments the shared counter, giving a value-less constant the number
		// after its predecessor.
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private LibFocusPlus_State_t(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue + 1;
	}

	@SuppressWarnings("unused")
	private LibFocusPlus_State_t(LibFocusPlus_State_t swigEnum) {
		// Shares the other constant's value, so swigToEnum returns the earlier of the two.
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue + 1;
	}

	private final int swigValue;

	/**
	 * Kept in a nested class so the counter can be written while the enum constants are still
	 * being constructed.
	 */
	private static class SwigNext {
		private static int next = 0;
	}
}
