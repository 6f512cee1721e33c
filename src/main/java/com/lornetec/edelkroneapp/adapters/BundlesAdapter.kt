/*
 * Binds a JSONArray of bundle objects to RecyclerView rows inflated from list_bundles, with one
 * row per array element. Each row loads the element's "imageUrl" into its thumbnail with Glide and
 * shows its "tag" text. A tap on the thumbnail calls OnClickCallback.clicked, which is not told
 * which row was tapped.
 */
package com.lornetec.edelkroneapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lornetec.edelkroneapp.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class BundlesAdapter( private val context: Context, private val data: JSONArray, private val onClickCallback: OnClickCallback) : RecyclerView.Adapter<BundlesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BundlesAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.list_bundles, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.length()
    }

    override fun onBindViewHolder(holder: BundlesAdapter.ViewHolder, position: Int) {
        // Every array element must be a JSON object, because any other type makes this cast throw,
        // and that throw is not caught here.
        val data = data[position] as JSONObject

        holder.itemView.findViewById<ImageView>(R.id.bundle_thumbnail)?.setOnClickListener {
            onClickCallback.clicked()
        }

        // If "imageUrl" is missing, getString throws JSONException, which is swallowed so the row
        // still goes on to bind its tag.
        try {
            Glide.with(context).load(data.getString("imageUrl")).into(holder.itemView.findViewById<ImageView>(R.id.bundle_thumbnail))
        } catch (error: JSONException) {}

        try {
            val tagText = holder.itemView.findViewById<TextView>(R.id.bundle_tag_text)
            // org.json returns the text "null" for a JSON null value, so {"tag": null} shows an
            // empty tag instead of the word null.
            tagText.text = if (data.getString("tag") != "null") {data.getString("tag")} else ""
        } catch (error: JSONException) {}
    }

    interface OnClickCallback {
        fun clicked()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
