/*
 * Shows a list of video reviews from a JSON array, one row per object, each with a YouTube
 * thumbnail and an author line. Binding reads the object at the row's position, sends its
 * "destinationUrl" to the callback when the thumbnail is tapped, and starts thumbnail
 * initialisation. On success the video id is cut from that URL and handed to the thumbnail loader,
 * which is released once a thumbnail arrives or fails. The array is read on every bind, so the row
 * count and contents follow whatever it holds at that time.
 */
package com.lornetec.edelkroneapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornetec.edelkroneapp.R
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubeThumbnailLoader
import com.google.android.youtube.player.YouTubeThumbnailView
import org.json.JSONArray
import org.json.JSONObject

class ReviewsAdapter(
    private val context: Context,
    private val data: JSONArray,
    private val onClickCallback: OnClickCallback
) : RecyclerView.Adapter<ReviewsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_reviews, parent, false))
    }

    override fun getItemCount(): Int {

        return data.length()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The cast throws ClassCastException if the element at this position is not a JSONObject.
        val item = data.get(position) as JSONObject

        holder.itemView.findViewById<YouTubeThumbnailView>(R.id.reviews_youtube_view)?.setOnClickListener {

            onClickCallback.clicked(item.getString("destinationUrl"))
        }

        try {

            // Each bind starts a new initialisation, so each bind gets its own thumbnail loader to
            // release.
            holder.itemView.findViewById<YouTubeThumbnailView>(R.id.reviews_youtube_view)?.initialize("YOUR_YOUTUBE_API_KEY", object: YouTubeThumbnailView.OnInitializedListener {

                override fun onInitializationSuccess(
                    thumbnail: YouTubeThumbnailView?,
                    youTubeThumbnailLoader: YouTubeThumbnailLoader?
                ) {

                    // The video id follows "?v=" in the destination URL
                    val urlParts = item.getString("destinationUrl").split("?v=")
                    // A URL without "?v=" splits into one part, so no video id exists; the loader
                    // is released without a video being set.
                    if (urlParts.size < 2) {
                        youTubeThumbnailLoader?.release()
                        return
                    }
                    // For example "watch?v=abc123" splits into ["watch", "abc123"], so "abc123" is
                    // passed as the video id.
                    youTubeThumbnailLoader?.setVideo(urlParts[1])
                    youTubeThumbnailLoader?.setOnThumbnailLoadedListener(object : YouTubeThumbnailLoader.OnThumbnailLoadedListener {
                        override fun onThumbnailError(
                            p0: YouTubeThumbnailView?,
                            p1: YouTubeThumbnailLoader.ErrorReason?
                        ) {

                            // The loader is released once loading fails, since it is not used
                            // again after this row's single thumbnail.
                            youTubeThumbnailLoader.release()
                        }

                        override fun onThumbnailLoaded(p0: YouTubeThumbnailView?, p1: String?) {

                            // Released after the one thumbnail is shown; the view keeps the loaded
                            // image.
                            youTubeThumbnailLoader.release()
                        }
                    })
                }

                override fun onInitializationFailure(
                    p0: YouTubeThumbnailView?,
                    p1: YouTubeInitializationResult?
                ) {

                }
            })
        }
        catch (e: Exception) {

        }

        // This is outside the try, so the author is set whether or not thumbnail setup threw.
        holder.itemView.findViewById<TextView>(R.id.list_review_author).text = item.getString("attribution")
    }

    interface OnClickCallback {
        /**
         * Receives the tapped row's "destinationUrl" value.
         */
        fun clicked(videoUrl: String)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
