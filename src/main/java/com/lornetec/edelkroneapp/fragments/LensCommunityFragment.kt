/*
 * Shows the community lens list held by LensManager's shared adapter, with a search bar that
 * filters it. Tapping a lens that is not yet on the device saves it locally. Network state arrives
 * as broadcasts: receivers are registered in onCreate and unregistered in onDestroy. The
 * "INTERNET_ONLINE" and "INTERNET_FAILURE" actions switch the screen between the list and a
 * no-connection panel. Regaining a connection repeats the list set-up and download.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout

import com.lornetec.edelkroneapp.LensManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.util.NetworkChangeReceiver

class LensCommunityFragment : EdelFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerNetworkBroadcastForNougat()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_lens_community, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val lensManager = LensManager.getSharedInstance(requireContext())

        requireView().findViewById<SearchView>(R.id.community_lens_search_bar).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Filtering runs both on submit and on every text change, and a null query is
                // passed to filter as it is.
                lensManager.communityLensListAdapter.filter(query)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                lensManager.communityLensListAdapter.filter(newText)
                return true
            }
        })

        // The progress bar is set as the list's empty view, so it shows in place of the list
        // whenever the adapter has no rows.
        requireView().findViewById<ListView>(R.id.community_lens_list).emptyView = requireView().findViewById(R.id.community_lens_progress_bar)
        requireView().findViewById<ListView>(R.id.community_lens_list).adapter = lensManager.communityLensListAdapter

        // The filter is applied before the download starts, and the online branch of
        // broadcastReceiver repeats this same sequence.
        lensManager.communityLensListAdapter.filter("")

        lensManager.downloadCommunityLensList()

        requireView().findViewById<ListView>(R.id.community_lens_list).onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val communityLens = lensManager.communityLensListAdapter.getCommunityLens(position)
                if (!communityLens.isExistsOnDevice) {
                    val lens = communityLens.lens
                    // Because of short-circuiting, saveLens runs only when lens is non-null. A
                    // null lens or a false return both show the error toast and leave the screen
                    // open. Only a save that returns true adds the lens to the local community
                    // lenses and closes the screen.
                    if (!(lens != null && lensManager.saveLens(lens, true))) {
                        Toast.makeText(activity, "There has been an error downloading this lens. Please try again.", Toast.LENGTH_SHORT).show()
                    } else {
                        lensManager.addLocalCommunityLens(lens)

                        if (activity != null)
                            activity!!.onBackPressed()
                    }
                } else {
                    // A lens already on the device only closes the screen and is not saved again.
                    if (activity != null) {
                        activity!!.onBackPressed()
                    }
                }
            }
        }
    }

    private val mNetworkReceiver = NetworkChangeReceiver()
    /**
     * Called from onCreate, and each registration is skipped when context is null. The suppression
     * covers the deprecated CONNECTIVITY_ACTION constant.
     */
    @Suppress("DEPRECATION")
    private fun registerNetworkBroadcastForNougat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (context != null)
                context!!.registerReceiver(mNetworkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context != null)
                context!!.registerReceiver(mNetworkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        }

        // One broadcastReceiver instance handles both actions, and its when block dispatches on
        // the intent action.
        if (context != null)
            context!!.registerReceiver(broadcastReceiver, IntentFilter("INTERNET_ONLINE"))

        if (context != null)
            context!!.registerReceiver(broadcastReceiver, IntentFilter("INTERNET_FAILURE"))

    }

    /**
     * Each unregister has its own try, so an IllegalArgumentException from a receiver that was
     * never registered does not stop the other one from being unregistered. This can happen, for
     * example, when context was null in onCreate.
     */
    private fun unregisterNetworkChanges() {
        try {
            if (context != null)
                context!!.unregisterReceiver(mNetworkReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        try {
            if (context != null)
                context!!.unregisterReceiver(broadcastReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Both mNetworkReceiver and broadcastReceiver are unregistered here.
        unregisterNetworkChanges()
    }

    private var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Broadcasts can still arrive after the view is destroyed but before onDestroy
            // unregisters the receivers. requireView would throw then, so the receiver returns
            // early.
            if (view == null) return
            when {
                intent?.action == "INTERNET_ONLINE" -> {
                    // Here context is the receiver's own argument, not the fragment's context.
                    val lensManager = LensManager.getSharedInstance(context!!)
                    requireView().findViewById<ConstraintLayout>(R.id.lens_community_internet_connection_container)?.visibility = View.GONE
                    requireView().findViewById<SearchView>(R.id.community_lens_search_bar)?.visibility = View.VISIBLE
                    requireView().findViewById<ListView>(R.id.community_lens_list)?.visibility = View.VISIBLE
                    requireView().findViewById<ProgressBar>(R.id.community_lens_progress_bar)?.visibility = View.VISIBLE
                    requireView().findViewById<ListView>(R.id.community_lens_list)?.emptyView = requireView().findViewById(R.id.community_lens_progress_bar)
                    // Re-attaches the same adapter and empty view used in onViewCreated, so the
                    // progress bar shows again until rows are present.
                    requireView().findViewById<ListView>(R.id.community_lens_list)?.adapter = lensManager.communityLensListAdapter

                    lensManager.communityLensListAdapter.filter("")

                    lensManager.downloadCommunityLensList()
                }
                // A null intent or action becomes "" and matches neither branch.
                (intent?.action ?: "") == "INTERNET_FAILURE" -> {
                    // Leaves only the no-connection panel visible. The online branch hides the
                    // panel again and shows these three views.
                    requireView().findViewById<ConstraintLayout>(R.id.lens_community_internet_connection_container)?.visibility = View.VISIBLE
                    requireView().findViewById<SearchView>(R.id.community_lens_search_bar)?.visibility = View.GONE
                    requireView().findViewById<ListView>(R.id.community_lens_list)?.visibility = View.GONE
                    requireView().findViewById<ProgressBar>(R.id.community_lens_progress_bar)?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Does nothing; the list is set up only when the view is created and when INTERNET_ONLINE
     * arrives.
     */
    override fun refresh() {
    }

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_LENS_COMMUNITY

    companion object
}
