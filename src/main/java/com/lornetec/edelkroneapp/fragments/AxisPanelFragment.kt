package com.lornetec.edelkroneapp.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.bluetooth.EdelCommand
import com.lornetec.edelkroneapp.components.Joystick
import kotlin.math.cos
import kotlin.math.sin

/**
 * Base of the one-axis panels MainFragment slides into its main_*_fragment containers (PanFragment,
 * TiltFragment, JibPlusPanFragment, JibPlusTiltFragment). The panel holds a stick limited to its
 * axis: while held, the stick position is sent every 30 ms like the main sticks do, and release
 * sends 0. The close button clicks MainFragment's own panel button, which is disabled while the
 * panel shows; that click hides the panel and enables the button again.
 */
abstract class AxisPanelFragment : Fragment() {
    protected abstract val title: String
    protected abstract val constraint: Joystick.MotionConstraint
    /** The MainFragment button that opened this panel. */
    protected abstract val mainButtonId: Int
    /** The manual-move command for this axis, speed in -1..1. */
    protected abstract fun command(speed: Float): EdelCommand?

    private val handler = Handler(Looper.getMainLooper())
    private var speed = 0f
    private val sender = object : Runnable {
        override fun run() {
            EdelBluetoothManager.addCommand(command(speed), true)
            handler.postDelayed(this, 30)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_axis_panel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.axis_panel_title)?.text = title
        view.findViewById<Joystick>(R.id.axis_panel_stick)?.apply {
            motionConstraint = constraint
            setJoystickListener(object : Joystick.JoystickListener {
                override fun onDown() {
                    // the fragment's handler, not the stick's own View.handler of this apply block
                    this@AxisPanelFragment.handler.post(sender)
                }

                override fun onDrag(degrees: Float, offset: Float) {
                    val radians = Math.toRadians(degrees.toDouble())
                    speed = offset * (if (constraint == Joystick.MotionConstraint.HORIZONTAL) cos(radians) else sin(radians)).toFloat()
                }

                override fun onUp() {
                    this@AxisPanelFragment.handler.removeCallbacks(sender)
                    speed = 0f
                    EdelBluetoothManager.addCommand(command(0f), true)
                }

                override fun onTap() {}
            })
        }
        view.findViewById<View>(R.id.axis_panel_close_button)?.setOnClickListener {
            activity?.findViewById<View>(mainButtonId)?.performClick()
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacks(sender)
        super.onDestroyView()
    }
}
