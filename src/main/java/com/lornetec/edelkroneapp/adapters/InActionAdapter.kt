/*
 * Shows one row per JSON object in the array, inflated from list_in_action, each holding a YouTube
 * thumbnail view. On each bind, a click listener forwards the element's "destinationUrl" to
 * OnClickCallback.clicked. The thumbnail view is also initialized, and its success callback
 * derives a video id from the same URL and asks the loader for that thumbnail. The loader is
 * released when the thumbnail loads, when it errors, or at once if no id is found.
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

class InActionAdapter( private val context: Context, private val data: JSONArray, private val onClickCallback: OnClickCallback) : RecyclerView.Adapter<InActionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InActionAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.list_in_action, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.length()
    }

    override fun onBindViewHolder(holder: InActionAdapter.ViewHolder, position: Int) {
        // Every element must be a JSON object for this cast. The shadowing local is what the click
        // and thumbnail listeners capture, so each row's listeners see only this row's data.
        val data = data[position] as JSONObject

        holder.itemView.findViewById<YouTubeThumbnailView>(R.id.in_action_youtube_view)?.setOnClickListener {
            val link = data.getString("destinationUrl")
            onClickCallback.clicked(link)
        }

        try {
            // Only the initialize call itself runs inside this try, because the success and
            // failure callbacks fire later, outside it.
            holder.itemView.findViewById<YouTubeThumbnailView>(R.id.in_action_youtube_view)?.initialize("YOUR_YOUTUBE_API_KEY", object : YouTubeThumbnailView.OnInitializedListener {
                // A failed initialization leaves the view with no thumbnail and no loader to
                // release.
                override fun onInitializationFailure(p0: YouTubeThumbnailView?, p1: YouTubeInitializationResult?) {}
                // For "watch?v=abc" the id is "abc"; if "?v=" is absent, no thumbnail is loaded
                // and the loader is released.
                override fun onInitializationSuccess(view: YouTubeThumbnailView?, thumbnailLoader: YouTubeThumbnailLoader?) {
                    // The video id follows the "?v=" query parameter
                    val videoId = data.getString("destinationUrl").split("?v=").getOrNull(1)
                    if (videoId == null) {
                        thumbnailLoader?.release()
                        return
                    }
                    thumbnailLoader?.setVideo(videoId)
                    // A loader serves one request here, so it is released as soon as the thumbnail
                    // either arrives or fails.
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
     * The argument is the whole "destinationUrl" value, not just its video id.
     */
    interface OnClickCallback {
        fun clicked(videoUrl: String)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
