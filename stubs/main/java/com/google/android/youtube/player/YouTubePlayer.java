package com.google.android.youtube.player;

/** Stand-in (see YouTubeBaseActivity): only the members YoutubeActivity calls. */
public interface YouTubePlayer {

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    void loadVideo(String videoId);

    void loadPlaylist(String playlistId);
}
