/*
 * Adapts a list of strings for a spinner, showing each string in the TextView with id
 * spinner_row_position_text inside the layout passed in. The closed spinner and its drop-down rows
 * use the same layout and the same binding steps.
 */
package com.lornetec.edelkroneapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.lornetec.edelkroneapp.R

class SettingsPowerOffSpinnerAdapter(
    context: Context,
    objects: List<String>,
    private val mResource: Int
) :
    ArrayAdapter<String>(context, mResource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var view = convertView

        // A recycled row is reused as is; a new one is inflated only when none is offered.
        if (view == null) {

            view = LayoutInflater.from(context).inflate(mResource, parent, false)
        }

        // The layout must contain spinner_row_position_text, or the text assignment throws a
        // NullPointerException.
        view!!.findViewById<TextView>(R.id.spinner_row_position_text).text = getItem(position)

        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {

        var view = convertView

        if (view == null) {

            view = LayoutInflater.from(context).inflate(mResource, parent, false)
        }

        view!!.findViewById<TextView>(R.id.spinner_row_position_text).text = getItem(position)

        return view
    }
}
