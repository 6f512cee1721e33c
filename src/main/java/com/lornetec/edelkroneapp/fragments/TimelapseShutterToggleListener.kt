/*
 * Switches the timelapse shutter input between a custom numeric field (checked) and a
 * predefined-list spinner (unchecked). Each toggle shows one control and hides the other. It then
 * writes the mode to the fragment's shutterType, saves an "isListed" flag and reloads
 * fragment.shutterSpeed from the control now shown. The fragment's view must exist, because
 * requireView is called on every toggle.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.SharedPreferences
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatSpinner
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.lornetec.edelkroneapp.entities.StaticVariables
import kotlin.jvm.internal.Ref

internal class TimelapseShutterToggleListener(
    private val timelapsePref: SharedPreferences,
    private val fragment: TimelapseStartFragment,
    private val shutterIsListed: Ref.BooleanRef
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val prefEditor: SharedPreferences.Editor = timelapsePref.edit()
        if (isChecked) {
            val shutterSpinner = fragment.requireView().findViewById<View>(R.id.timelapse_shutter_spinner) as AppCompatSpinner?
            if (shutterSpinner != null) {
                // INVISIBLE rather than GONE keeps the spinner's layout space, so the swapped
                // controls hold the same position.
                shutterSpinner.visibility = View.INVISIBLE
            }
            val shutterEdit = fragment.requireView().findViewById<View>(R.id.timelapse_shutter_custom_edit) as ExtendedEditText?
            if (shutterEdit != null) {
                shutterEdit.visibility = View.VISIBLE
            }
            fragment.shutterType = "custom"
            // Saving the flag lets the chosen mode be restored later; it is written only when
            // apply runs at the end.
            prefEditor.putBoolean("isListed", false)
            val shutterEdit2 = fragment.requireView().findViewById<View>(R.id.timelapse_shutter_custom_edit) as ExtendedEditText?
            if (shutterEdit2 != null) {
                val shutter = shutterEdit2.value
                // The custom field's current value becomes the shutter speed at once, so a switch
                // takes effect without further editing.
                fragment.shutterSpeed = shutter.toFloat()
            }
        } else {
            val shutterSpinner2 = fragment.requireView().findViewById<View>(R.id.timelapse_shutter_spinner) as AppCompatSpinner?
            if (shutterSpinner2 != null) {
                shutterSpinner2.visibility = View.VISIBLE
            }
            val shutterEdit3 = fragment.requireView().findViewById<View>(R.id.timelapse_shutter_custom_edit) as ExtendedEditText?
            if (shutterEdit3 != null) {
                shutterEdit3.visibility = View.INVISIBLE
            }
            fragment.shutterType = "listed"
            prefEditor.putBoolean("isListed", true)
            val shutterSpinner3 = fragment.requireView().findViewById<View>(R.id.timelapse_shutter_spinner) as AppCompatSpinner?
            if (shutterSpinner3 != null) {
                val position = shutterSpinner3.selectedItemPosition
                // The spinner position indexes StaticVariables.shutterValues directly, so the
                // spinner entries and that array must stay in the same order: position 3 reads
                // shutterValues[3].
                fragment.shutterSpeed = StaticVariables.shutterValues[position].toFloat()
            }
        }
        // One apply call commits the flag for either branch; apply writes asynchronously and does
        // not report failure.
        prefEditor.apply()
    }

}
