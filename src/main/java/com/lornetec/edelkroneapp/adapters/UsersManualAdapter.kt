/*
 * Lists user manual entries from a JSON array, one row per object, each with a thumbnail loaded by
 * Glide and a title. Tapping the thumbnail passes the entry's "destinationUrl" to the callback,
 * and entries without that key ignore taps.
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

class UsersManualAdapter(
    private val context: Context,
    private val data: JSONArray,
    private val onClickCallback: OnClickCallback
) : RecyclerView.Adapter<UsersManualAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_users_manual, parent, false))
    }

    override fun getItemCount(): Int {

        return data.length()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The cast throws ClassCastException if the element at this position is not a JSONObject.
        val item = data.get(position) as JSONObject

        holder.itemView.findViewById<ImageView>(R.id.user_manual_thumbnail)?.setOnClickListener {

            if (item.has("destinationUrl")) onClickCallback.clicked(item.getString("destinationUrl"))
        }

        // If imageUrl or title is missing, that view is cleared and the other is still set.
        try {

            // optString with a null fallback gives null when "imageUrl" is absent, and Glide is
            // given that null instead of a URL.
            Glide.with(context).load(item.optString("imageUrl", null)).into(holder.itemView.findViewById<ImageView>(R.id.user_manual_thumbnail))
            // optString without a fallback gives an empty string when "title" is absent, so the
            // title view shows nothing.
            holder.itemView.findViewById<TextView>(R.id.user_manual_text).text = item.optString("title")
        }
        catch (e: JSONException) {

        }
    }

    interface OnClickCallback {
        /**
         * Receives the tapped entry's "destinationUrl" value.
         */
        fun clicked(videoUrl: String)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
