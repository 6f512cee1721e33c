/*
 * Builds a tabbed settings screen from a ViewPager, a FragmentStatePagerAdapter of child pages,
 * and a TabLayout that takes its titles from the adapter. The "isFromSearching" argument sets both
 * the top margin and the number of pages. When it is true, only the app settings page is shown and
 * the margin is zero. Otherwise a device settings page is added, and the container is pushed down
 * by the status bar height. refresh does nothing.
 */
package com.lornetec.edelkroneapp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lornetec.edelkroneapp.R
import com.google.android.material.tabs.TabLayout

class SettingsTabsFragment : EdelFragment() {
    private lateinit var settingsTabPagerAdapter: SettingsTabPagerAdapter
    private lateinit var viewPager: ViewPager

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_SETTINGS_TABS

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tabs_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val isFromSearching = arguments?.getBoolean("isFromSearching") ?: false
        if (isFromSearching) {
            // The container's layout params must be FrameLayout.LayoutParams. If they are not, or
            // the container is missing, the cast throws.
            val params = requireView().findViewById<ConstraintLayout>(R.id.settings_tab_container)?.layoutParams as FrameLayout.LayoutParams
            params.setMargins(0, 0, 0, 0)
            requireView().findViewById<ConstraintLayout>(R.id.settings_tab_container).layoutParams = params
        } else {
            val params = requireView().findViewById<ConstraintLayout>(R.id.settings_tab_container)?.layoutParams as FrameLayout.LayoutParams
            params.setMargins(0, resources.getDimension(R.dimen.edel_status_bar_height).toInt(), 0, 0)
            requireView().findViewById<ConstraintLayout>(R.id.settings_tab_container).layoutParams = params
        }

        // The pages are created through childFragmentManager, so they belong to this fragment
        // rather than to the activity.
        settingsTabPagerAdapter = SettingsTabPagerAdapter(isFromSearching, childFragmentManager)
        viewPager = view.findViewById<ViewPager>(R.id.settings_tab_pager)
        viewPager.adapter = settingsTabPagerAdapter

        // Linking the tabs to the pager builds one tab per page, with each label taken from
        // getPageTitle.
        requireView().findViewById<TabLayout>(R.id.settings_tab_layout)?.setupWithViewPager(viewPager)
    }

    override fun refresh() {

    }

    /**
     * The one-argument constructor leaves isFromSearching false, which gives two pages.
     */
    class SettingsTabPagerAdapter : FragmentStatePagerAdapter {
        private var isFromSearching: Boolean = false

        constructor(isFromSearching: Boolean, fm: FragmentManager) : this(fm) {
            this.isFromSearching = isFromSearching
        }

        constructor(fm: FragmentManager) : super(fm)

        override fun getCount(): Int {
            // For example, opened from searching the pager has 1 page (app settings only);
            // otherwise it has 2.
            return if (isFromSearching) 1 else 2
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> "APP SETTINGS"
                1 -> "DEVICE SETTINGS"
                else -> ""
            }
        }

        override fun getItem(i: Int): Fragment {
            when (i) {
                0 -> {
                    return AppSettingsFragment()
                }
                else -> {
                    return SettingsFragment()
                }
            }

        }

    }
}
