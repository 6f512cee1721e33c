/*
 * Base class for app screens: each one reports its fragment type and supplies a refresh hook.
 */
package com.lornetec.edelkroneapp.fragments

import androidx.fragment.app.Fragment

abstract class EdelFragment : Fragment() {
    abstract val fragmentType: EdelFragmentType

    abstract fun refresh()
}
