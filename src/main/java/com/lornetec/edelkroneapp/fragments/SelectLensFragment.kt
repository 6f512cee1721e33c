/*
 * Shows the shared lens list and handles a pick from it. A pick adds one to that lens's stored
 * usage count, keeps the lens in a companion field, and queues a load-lens command to the
 * connected device. onAttach takes the host activity as the interaction listener. onViewCreated
 * wires the list and buttons so each user action is passed to that listener as a command. onDetach
 * drops the listener and unhooks the list. refresh enables the add-lens button only while the
 * general status reports a focus module.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import androidx.appcompat.widget.AppCompatTextView
import com.lornetec.edelkroneapp.EdelFragmentCommand
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.Lens
import com.lornetec.edelkroneapp.LensManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.components.EdelImageButton
import com.lornetec.edelkroneapp.entities.LensEntity
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener

class SelectLensFragment : EdelFragment() {
    private var mListener: OnFragmentInteractionListener? = null

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_SELECT_LENS

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_select_lens, container, false)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // hide the back button when the arguments ask for it
        if (arguments?.getBoolean("hideBackButton", false) == true) {
            view?.findViewById<EdelImageButton>(R.id.select_lens_back)?.visibility = View.GONE
        }

        // The list is wired only while an activity is present, because LensManager is reached
        // through it as the context. Both the adapter and the click handler use that same
        // activity.
        activity?.let {
            // While the shared adapter has no rows, the list shows the empty-list info text in its
            // place.
            view.findViewById<ListView>(R.id.lens_list).emptyView = view.findViewById<AppCompatTextView>(R.id.empty_list_info)
            view.findViewById<ListView>(R.id.lens_list).adapter = LensManager.getSharedInstance(it).lensListAdapter
            view.findViewById<ListView>(R.id.lens_list).onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    val lensManager = LensManager.getSharedInstance(it)
                    // The clicked row position is used directly as the lens manager's index, so
                    // the adapter's row order must match the manager's order.
                    val lens = lensManager.getLens(position)

                    // Indexing [0] throws if no stored record has this uuid. If several records
                    // share it, only the first one is updated.
                    val lensEntity = LensEntity.find(LensEntity::class.java, "uuid = ?", lens.uuid)[0]
                    // The stored count goes up by one, for example from 3 to 4. It is saved before
                    // the load command is queued.
                    lensEntity.lensUsed = lensEntity.lensUsed.toInt() + 1
                    lensEntity.save()

                    // The companion field outlives this fragment, so other code sees the last pick
                    // even after the screen is gone.
                    selectedLens = lens

                    EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.loadLens(lens.lensModelType()), false)

                    // The user is sent back to the main screen only when they opened this screen
                    // themselves. Otherwise the screen stays put after the lens loads.
                    if (arguments?.getBoolean("isUserPushedScreen") == true) {
                        mListener?.onFragmentInteraction(EdelFragmentCommand.GO_TO_MAIN)
                    }
                }
            }
        }
        view.findViewById<EdelButton>(R.id.add_new_lens_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                //Make sure to disable lens learning mode before opening new lens
                mListener?.onFragmentInteraction(EdelFragmentCommand.ABORT_LENS_LEARNING)

                mListener?.onFragmentInteraction(EdelFragmentCommand.ADD_NEW_LENS)

            }
        })
        view.findViewById<EdelImageButton>(R.id.change_username).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                mListener?.onFragmentInteraction(EdelFragmentCommand.CHANGE_USERNAME)
            }
        })
        view.findViewById<EdelButton>(R.id.lens_community_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                mListener?.onFragmentInteraction(EdelFragmentCommand.LENS_COMMUNITY)
            }
        })

        val backButton = view.findViewById<EdelImageButton>(R.id.select_lens_back)
        // The back button may be absent from the layout, so the handler is set only when it is
        // found.
        backButton?.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener. Every button here reports through it, so
        // attaching to any other host fails at once.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
        // The list stops holding the click handler, which captured the activity, and the shared
        // adapter once the fragment is detached.
        view?.findViewById<ListView>(R.id.lens_list)?.onItemClickListener = null
        view?.findViewById<ListView>(R.id.lens_list)?.adapter = null
    }

    override fun refresh() {
        val generalStatus = EdelStateManager.generalStatus

        // With no general status yet, the add-lens button keeps whatever enabled state it already
        // had.
        if (generalStatus != null) {
            if (generalStatus.haveFocusModule) {
                requireView().findViewById<EdelButton>(R.id.add_new_lens_button)?.isEnabled = true
            } else {
                requireView().findViewById<EdelButton>(R.id.add_new_lens_button)?.isEnabled = false
            }
        }
    }

    /**
     * Shared by all instances of this fragment.
     */
    companion object {
        /**
         * The lens last picked from the lens list.
         */
        var selectedLens: Lens? = null
    }
}
