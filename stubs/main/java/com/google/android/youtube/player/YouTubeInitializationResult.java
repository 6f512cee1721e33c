package com.google.android.youtube.player;

/** Stand-in (see YouTubeBaseActivity). */
public enum YouTubeInitializationResult {
    SUCCESS
}
