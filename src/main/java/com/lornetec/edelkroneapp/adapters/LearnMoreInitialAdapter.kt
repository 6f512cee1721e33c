/*
 * Drives a RecyclerView list inflated from list_learn_more_initial, one row per JSON object in the
 * array, each with a YouTube thumbnail view. Binding wires the view two ways. Tapping it hands the
 * element's "destinationUrl" to OnClickCallback.clicked, and initializing it starts an
 * asynchronous thumbnail load for the video id cut from that URL. Once initialization succeeds,
 * the returned loader is released when its thumbnail loads or errors, or immediately when the URL
 * carries no id.
 */
package com.lornetec.edelkroneapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lornetec.edelkroneapp.R
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubeThumbnailLoader
import com.google.android.youtube.player.YouTubeThumbnailView
import org.json.JSONArray
import org.json.JSONObject

class LearnMoreInitialAdapter(private val context: Context, private val data: JSONArray, private val onClickCallback: OnClickCallback) : RecyclerView.Adapter<LearnMoreInitialAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LearnMoreInitialAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.list_learn_more_initial, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.length()
    }

    override fun onBindViewHolder(holder: LearnMoreInitialAdapter.ViewHolder, position: Int) {
        // The cast assumes every element is a JSON object. The local shadows the array, so the
        // listeners created below keep this row's object.
        val data = data[position] as JSONObject

        holder.itemView.findViewById<YouTubeThumbnailView>(R.id.initialized_youtube_view)?.setOnClickListener {
            val link = data.getString("destinationUrl")
            onClickCallback.clicked(link)
        }

        try {
            // This try guards only the synchronous initialize call, because the callbacks it
            // registers run later, outside it.
            holder.itemView.findViewById<YouTubeThumbnailView>(R.id.initialized_youtube_view)?.initialize("YOUR_YOUTUBE_API_KEY", object : YouTubeThumbnailView.OnInitializedListener {
                // On initialization failure nothing is loaded and the view shows no thumbnail.
                override fun onInitializationFailure(p0: YouTubeThumbnailView?, p1: YouTubeInitializationResult?) {}
                // For "watch?v=abc" the id passed to the loader is "abc"; a URL lacking "?v="
                // loads no thumbnail and the loader is released.
                override fun onInitializationSuccess(view: YouTubeThumbnailView?, thumbnailLoader: YouTubeThumbnailLoader?) {
                    // The video id follows the "?v=" query parameter
                    val videoId = data.getString("destinationUrl").split("?v=").getOrNull(1)
                    if (videoId == null) {
                        thumbnailLoader?.release()
                        return
                    }
                    thumbnailLoader?.setVideo(videoId)
                    // After the one requested thumbnail finishes, loaded or failed, the loader is
                    // released and is not reused.
                    thumbnailLoader?.setOnThumbnailLoadedListener(object : YouTubeThumbnailLoader.OnThumbnailLoadedListener {
                        override fun onThumbnailLoaded(p0: YouTubeThumbnailView?, p1: String?) {
                            thumbnailLoader?.release()
                        }

                        override fun onThumbnailError(p0: YouTubeThumbnailView?, p1: YouTubeThumbnailLoader.ErrorReason?) {
                            thumbnailLoader?.release()
                        }
                    })
                }
            })
        } catch (error: Exception) {}
    }

    /**
     * Implementers get the full "destinationUrl" string of the tapped row.
     */
    interface OnClickCallback {
        fun clicked(videoUrl: String)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
