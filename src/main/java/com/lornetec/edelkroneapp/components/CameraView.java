/*
 * A SurfaceView that drives the shared CameraController from its surface lifecycle. Every camera
 * call goes through one single-thread executor, so opening, resizing, capturing and closing run in
 * the order they were submitted. Construction queues the camera open. A created surface reopens
 * the camera if it had been closed, a changed surface re-fits the preview, and a destroyed surface
 * stops the preview and releases the camera. resizeCamera picks a preview size that fits the view
 * and the smallest picture size, and reconfigures only when either differs from the current one.
 */
package com.lornetec.edelkroneapp.components;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = CameraView.class.getName();

    /**
     * A single thread keeps tasks in order: a close queued on surface destruction always runs
     * before a reopen queued by a later surface creation.
     */
    private final ExecutorService mCameraThreadExecutor = Executors.newSingleThreadExecutor();

    // Only read and written on the camera executor.
    private boolean mCameraClosed = false;

    public CameraView(Context context) {
        super(context);
        init();
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getHolder().addCallback(this);

        mCameraThreadExecutor.submit(() -> CameraController.getInstance().initCamera());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mCameraThreadExecutor.submit(() -> {
            // The first surface after construction skips the reopen, because init already queued
            // initCamera with the flag still false.
            if (mCameraClosed) {
                CameraController.getInstance().initCamera();
                mCameraClosed = false;
            }
            // Uses the measured size current when the task runs, not when it was queued.
            resizeCamera(getMeasuredWidth(), getMeasuredHeight());
        });
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        mCameraThreadExecutor.submit(() -> resizeCamera(w, h));
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mCameraThreadExecutor.submit(() -> {
            CameraController c = CameraController.getInstance();
            c.stopPreview();
            c.closeCamera();
            mCameraClosed = true;
        });

        // The callback stays registered, so a recreated surface reopens the camera.
        Log.d(TAG, "Surface Destroyed");
    }

    /**
     * Turns display rotation into preview rotation. Back camera: sensor orientation 90 at rotation
     * 0 gives (90-0+360)%360=90. Front camera: orientation 270 at rotation 90 gives
     * (270+90)%360=0, then (360-0)%360=0, which undoes the mirroring. An unrecognised rotation
     * counts as 0.
     */
    public int getRotationAngle(AppCompatActivity activity, Camera.CameraInfo info) {
        int degrees = 0;
        int orientationEnum = activity.getWindowManager().getDefaultDisplay().getRotation();

        switch (orientationEnum) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }

        int angle;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            angle = (info.orientation + degrees) % 360;
            angle = (360 - angle) % 360;
        } else {
            angle = (info.orientation - degrees + 360) % 360;
        }
        return angle;
    }

    private void resizeCamera(int w, int h) {
        if (getHolder().getSurface() == null) {
            return;
        }

        CameraController c = CameraController.getInstance();

        Camera.Parameters params = c.getCameraParameters();
        // Null when the camera failed to open or has already been closed.
        if (params == null) {
            Log.e(TAG, "Camera parameters unavailable, camera not open");
            return;
        }

        Camera.Size preview = c.getOptimalSizeToScreenSize(params.getSupportedPreviewSizes(), w, h);
        Camera.Size photo = c.getMinSize(params.getSupportedPictureSizes());

        // Skips stopping and restarting the preview when neither size would change.
        if ((CameraController.isSizesEqual(preview, params.getPreviewSize())) && (CameraController.isSizesEqual(photo, params.getPictureSize()))) {
            // All is OK, does not require update
            return;
        }

        // preview size needs to be updated
        c.stopPreview();
        // The view must be hosted by an AppCompatActivity, or this cast throws ClassCastException.
        int angle = getRotationAngle((AppCompatActivity) getContext(), c.getCameraInfo());
        Log.d(TAG, "angle: " + angle);

        c.setCameraOrientation(angle);

        params.setPreviewSize(preview.width, preview.height);
        params.setPictureSize(photo.width, photo.height);

        Log.d(TAG, "preview width: " + preview.width + " preview height: " + preview.height);
        Log.d(TAG, "photo width: " + photo.width + " photo height: " + photo.height);

        // Only set when supported, since Camera.setParameters rejects unsupported values with a
        // RuntimeException.
        if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        c.setCameraParameters(params);

        try {
            c.startPreview(getHolder());
        } catch (Exception e) {
            Log.d(TAG, "Error starting camera preview: " + e.getMessage());
        }
    }

    public void takePhoto(final File location) {
        // Queued behind any pending open or resize. takePicture can block this thread for up to 10
        // s, delaying later camera tasks.
        mCameraThreadExecutor.submit(() -> CameraController.getInstance().takePicture(location));
    }

    public CameraController getCameraController() {
        return CameraController.getInstance();
    }

}
