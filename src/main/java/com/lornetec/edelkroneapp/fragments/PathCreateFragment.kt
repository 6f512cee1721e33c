/*
 * Presents the menu for creating a dolly path. On view creation it picks the arc button icon from
 * the connected device class or the reported remote device type. Each path button passes its label
 * to Utils.buttonTap. The instant and arc buttons queue startDollyPathCreationProcedure with their
 * path type on the connected device, and only instant then leaves the screen through
 * onBackPressed. The smart button shows a not-yet-available dialog, and cancel goes back.
 * refresh() is empty, so later state changes do not update this screen.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.device.DollyOne
import com.lornetec.edelkroneapp.device.DollyPlus
import com.lornetec.edelkroneapp.device.DollyPlusPro
import com.lornetec.edelkroneapp.device.EdelDollyPathType
import com.lornetec.edelkroneapp.device.EdelRemoteDevice
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener
import com.lornetec.edelkroneapp.util.Utils

class PathCreateFragment : EdelFragment() {

    private var mListener: OnFragmentInteractionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_path_create, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val edelGeneralStatus = EdelStateManager.generalStatus
        val remoteDeviceType = edelGeneralStatus?.remoteDeviceType

        // The icon choice is skipped when the remote device type is null, even if the connected
        // device itself is a DollyPlus or DollyOne.
        remoteDeviceType?.let {

            // The DollyPlus family is checked before DollyOne; if neither matches, the icon from
            // the layout stays.
            if (EdelBluetoothManager.connectedEdelDevice is DollyPlus ||
                EdelBluetoothManager.connectedEdelDevice is DollyPlusPro ||
                    remoteDeviceType == EdelRemoteDevice.DOLLY_PLUS ||
                    remoteDeviceType == EdelRemoteDevice.DOLLY_PLUS_PRO) {
                this.requireView().findViewById<EdelButton>(R.id.path_create_arc_button)?.setTopIconResource(R.drawable.path_arc_dollyplus)
            } else if (EdelBluetoothManager.connectedEdelDevice is DollyOne ||
                remoteDeviceType == EdelRemoteDevice.DOLLY_ONE) {
                this.requireView().findViewById<EdelButton>(R.id.path_create_arc_button)?.setTopIconResource(R.drawable.path_arc_dollyone)
            }
        }

        this.requireView().findViewById<EdelButton>(R.id.path_create_instant_button)?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                Utils.buttonTap(this@PathCreateFragment.context, "Path Create", "instant")
                // Queues the instant-path command and leaves this screen at once; the arc button
                // below queues its command but stays here.
                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.startDollyPathCreationProcedure(EdelDollyPathType.INSTANT_PATH))
                activity?.onBackPressed()
            }

        })

        this.requireView().findViewById<EdelButton>(R.id.path_create_arc_button)?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                Utils.buttonTap(this@PathCreateFragment.context, "Path Create", "arc")
                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.startDollyPathCreationProcedure(EdelDollyPathType.ARC))
            }
        })

        this.requireView().findViewById<EdelButton>(R.id.path_create_smart_button)?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                Utils.buttonTap(this@PathCreateFragment.context, "Path Create", "smart")
                // context!! throws if the fragment is detached when the tap is handled.
                val builder = AlertDialog.Builder(this@PathCreateFragment.context!!)
                builder.setMessage("We are still working on bringing this feature to you.")
                builder.setPositiveButton("OK", null)
                val dialog = builder.create()
                dialog.show()
            }
        })

        this.requireView().findViewById<EdelButton>(R.id.path_create_cancel_button)?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                activity?.onBackPressed()
            }
        })
    }

    /**
     * Attaching to a host that does not implement OnFragmentInteractionListener fails with a
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_PATH_CREATE

    /**
     * Intentionally empty: this screen is set up once in onViewCreated and does not react to state
     * refreshes.
     */
    override fun refresh() {
    }
}
