/*
 * Fills a RecyclerView with rows inflated from list_featured_works, one per JSON object in the
 * array, each showing a YouTube thumbnail. Binding sets up two separate paths on the row's
 * YouTubeThumbnailView. A tap passes the element's "destinationUrl" to OnClickCallback.clicked.
 * Initialization loads, asynchronously, the thumbnail for the video id taken from that same URL.
 * The loader handed over on successful initialization is released once loading ends, whether it
 * loaded or failed, or right away when the URL has no id.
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

class FeaturedWorksAdapter( private val context: Context, private val data: JSONArray, private val onClickCallback: OnClickCallback) : RecyclerView.Adapter<FeaturedWorksAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedWorksAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.list_featured_works, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.length()
    }

    override fun onBindViewHolder(holder: FeaturedWorksAdapter.ViewHolder, position: Int) {
        // The cast requires every element to be a JSON object. This local name shadows the array
        // for the rest of the method, so both listeners below capture only this row's object.
        val data = data[position] as JSONObject

        holder.itemView.findViewById<YouTubeThumbnailView>(R.id.featured_works_youtube_view)?.setOnClickListener {
            val link = data.getString("destinationUrl")
            onClickCallback.clicked(link)
        }

        try {
            // The try covers only the synchronous initialize call, because the callbacks below run
            // later and outside it.
            holder.itemView.findViewById<YouTubeThumbnailView>(R.id.featured_works_youtube_view)?.initialize("YOUR_YOUTUBE_API_KEY", object : YouTubeThumbnailView.OnInitializedListener {
                // When initialization fails, no loader exists and the view is left without a
                // thumbnail.
                override fun onInitializationFailure(p0: YouTubeThumbnailView?, p1: YouTubeInitializationResult?) {}
                // For "watch?v=abc" the id is "abc"; a URL without "?v=" loads no thumbnail
                // and its loader is released.
                override fun onInitializationSuccess(view: YouTubeThumbnailView?, thumbnailLoader: YouTubeThumbnailLoader?) {
                    // The video id follows the "?v=" query parameter
                    val videoId = data.getString("destinationUrl").split("?v=").getOrNull(1)
                    if (videoId == null) {
                        thumbnailLoader?.release()
                        return
                    }
                    thumbnailLoader?.setVideo(videoId)
                    // This listener only releases the loader after the single requested thumbnail
                    // finishes, in both the loaded and the error case.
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
     * Receives the row's full "destinationUrl" string, not the extracted video id.
     */
    interface OnClickCallback {
        fun clicked(videoUrl: String)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
