package com.lornetec.edelkroneapp

import android.os.Bundle
import android.widget.ImageButton

import com.google.android.youtube.player.YouTubeBaseActivity

class YoutubeActivity : YouTubeBaseActivity() {

    private var isList: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_youtube)

        findViewById<ImageButton>(R.id.youtube_activity_close)?.setOnClickListener {
            finish()
        }

        checkIsList(intent.getStringExtra("videoUrl"))
    }

    /**
     * Returns everything after the marker, e.g. "watch?v=abc&t=5" gives "abc&t=5". A null URL
     * returns "". A URL without "?list=" must contain "?v=", or indexing [1] throws.
     */
    private fun checkIsList(urlLink: String?): String {
        var key = ""
        urlLink?.let {
            if (it.contains("?list=")) {
                isList = true
                key = it.split("?list=")[1]
            }else{
                key = it.split("?v=")[1]
            }
        }
        return key
    }

}
