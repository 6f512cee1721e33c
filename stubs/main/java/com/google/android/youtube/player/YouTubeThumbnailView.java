package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in (see YouTubeBaseActivity): a dark frame with a play mark that shows the id of the
 * video its loader was given, in place of the thumbnail image.
 */
public class YouTubeThumbnailView extends ImageView {

    public interface OnInitializedListener {
        void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

        void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String videoId = "";

    public YouTubeThumbnailView(Context context) {
        super(context);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the key and reports success before returning, where the YouTube view answers later.
     */
    public void initialize(String developerKey, OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubeThumbnailLoader() {
            private OnThumbnailLoadedListener loadedListener;

            // Fetches no image: draws the id, then posts onThumbnailLoaded; onThumbnailError is
            // never called.
            public void setVideo(String id) {
                videoId = id;
                invalidate();
                post(() -> {
                    if (loadedListener != null) loadedListener.onThumbnailLoaded(YouTubeThumbnailView.this, id);
                });
            }

            public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
                loadedListener = listener;
            }

            public void release() {
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.DKGRAY);
        paint.setColor(Color.WHITE);
        paint.setTextSize(getHeight() / 6f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("\u25B6 " + videoId, getWidth() / 2f, getHeight() / 2f, paint);
    }
}
