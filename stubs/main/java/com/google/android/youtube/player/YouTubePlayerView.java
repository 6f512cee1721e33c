package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in (see YouTubeBaseActivity): plays nothing, and shows the id of the video or playlist it
 * was asked to play.
 */
public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Ignores the key and reports success before returning, where the YouTube view answers later.
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            public void loadVideo(String videoId) {
                setText("\u25B6 " + videoId);
            }

            public void loadPlaylist(String playlistId) {
                setText("\u25B6 " + playlistId);
            }
        }, false);
    }
}
