package com.google.android.youtube.player;

/** Stand-in (see YouTubeBaseActivity): puts the asked-for video on its thumbnail view. */
public interface YouTubeThumbnailLoader {

    enum ErrorReason {
        UNKNOWN
    }

    interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason errorReason);
    }

    void setVideo(String videoId);

    void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener);

    void release();
}
