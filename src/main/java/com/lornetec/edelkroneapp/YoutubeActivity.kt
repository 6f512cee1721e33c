/*
 * Plays a YouTube video or playlist whose URL arrives in the "videoUrl" intent extra, with a close
 * button that finishes the activity. onCreate extracts the id through checkIsList, which also
 * records whether it is a playlist. The player view is initialized afterward, and its success
 * callback loads a playlist or a single video based on that flag.
 */
package com.lornetec.edelkroneapp

import android.os.Bundle
import android.widget.ImageButton

import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView

class YoutubeActivity : YouTubeBaseActivity() {

    companion object {
        // Placeholder: the player API key is not part of the sources.
        private const val DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY"
    }

    /**
     * Set only by checkIsList and read later in the initialization callback to choose between a
     * playlist and a single video.
     */
    private var isList: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_youtube)

        findViewById<ImageButton>(R.id.youtube_activity_close)?.setOnClickListener {
            finish()
        }

        // Runs before initialize, so isList is already set when onInitializationSuccess reads it.
        val key = checkIsList(intent.getStringExtra("videoUrl"))
        findViewById<YouTubePlayerView>(R.id.youtube_activity_player)?.initialize(DEVELOPER_KEY, object : YouTubePlayer.OnInitializedListener {
            override fun onInitializationSuccess(provider: YouTubePlayer.Provider, player: YouTubePlayer, wasRestored: Boolean) {
                if (isList) player.loadPlaylist(key) else player.loadVideo(key)
            }

            override fun onInitializationFailure(provider: YouTubePlayer.Provider, result: YouTubeInitializationResult) {
            }
        })
    }

    /**
     * Returns everything after the marker, e.g. "watch?v=abc&t=5" gives "abc&t=5". A null URL
     * returns "", and so does a URL with neither "?list=" nor "?v=".
     */
    private fun checkIsList(urlLink: String?): String {
        var key = ""
        urlLink?.let {
            if (it.contains("?list=")) {
                isList = true
                // Takes the text after the first "?list=", e.g. "playlist?list=PL1&x=2" gives
                // "PL1&x=2".
                key = it.split("?list=")[1]
            }else{
                // Without "?v=", split yields one element, so getOrElse supplies the empty result.
                key = it.split("?v=").getOrElse(1) { "" }
            }
        }
        return key
    }

}
