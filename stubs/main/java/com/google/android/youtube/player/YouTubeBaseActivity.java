package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube Android Player API, which no registry serves. A video player is a
 * renderer and is not rebuilt: these classes let the app's screens run and show which video was
 * asked for.
 */
public class YouTubeBaseActivity extends Activity {
}
