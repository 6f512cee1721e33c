package com.lornetec.edelkroneapp.fragments

import androidx.fragment.app.Fragment

/**
 * Each subclass reports its EdelFragmentType; refresh() may be empty.
 */
abstract class EdelFragment : Fragment() {
    abstract fun getFragmentType(): EdelFragmentType

    abstract fun refresh()
}
