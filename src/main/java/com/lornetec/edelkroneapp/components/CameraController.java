/*
 * Manages camera id 0 through the legacy android.hardware.Camera API as one shared instance.
 * initCamera opens the camera and caches its parameters, setCameraParameters applies and re-caches
 * them, and closeCamera releases everything. setCameraParameters and setCameraOrientation
 * dereference mCamera, so they need a successful initCamera first. takePicture starts a capture
 * and blocks its caller for up to 10 seconds until the JPEG arrives, then SaveTask writes the
 * bytes to a file in the background. The size helpers choose preview and picture sizes by aspect
 * ratio and area.
 */
package com.lornetec.edelkroneapp.components;

import android.hardware.Camera;
import android.os.AsyncTask;
import android.util.Log;
import android.view.SurfaceHolder;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraController {
    private static final String TAG = CameraController.class.getName();

    private Camera mCamera;
    private Camera.Parameters mCameraParameters;

    private static CameraController instance = null;

    private CameraController() {

    }

    private OnPhotoTakenListener photoTakenListener;
    private final Object lock = new Object();

    public interface OnPhotoTakenListener {
        void onPhotoTaken();
    }

    public void setPhotoTakenListener(OnPhotoTakenListener photoTakenListener) {
        this.photoTakenListener = photoTakenListener;
    }

    public static synchronized CameraController getInstance() {
        if (instance == null) {
            instance = new CameraController();
        }
        return instance;
    }

    private Camera getCameraInstance() {
        // Returns null when the camera cannot be opened, for example when it is in use or
        // permission is missing; the failure is only logged.
        Camera c = null;
        try {
            c = Camera.open(0); // attempt to get a Camera instance
        }
        catch (Exception e) {
            Log.d(TAG, "Error opening camera");
            e.printStackTrace();
        }
        return c;
    }

    public void initCamera() {
        // On failure mCamera stays null, and the cached parameters are left as they were.
        mCamera = getCameraInstance();
        if (mCamera != null) {
            mCamera.enableShutterSound(true);
            mCameraParameters = mCamera.getParameters();
        }
    }

    public Camera.Parameters getCameraParameters() {
        return mCameraParameters;
    }

    public Camera.CameraInfo getCameraInfo() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        return info;
    }

    public void setCameraParameters(Camera.Parameters params) {
        // The device gets the parameters first, so if setParameters throws, the cache keeps the
        // previous values.
        mCamera.setParameters(params);
        mCameraParameters = params;
    }

    public void setCameraOrientation(int angle) {
        mCamera.setDisplayOrientation(angle);
    }

    public void closeCamera() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
            // Clearing the parameters makes getCameraParameters return null, which CameraView
            // treats as a closed camera.
            mCameraParameters = null;
        }
    }

    public void startPreview(SurfaceHolder surfaceHolder) {
        if (mCamera != null) {
            try {
                mCamera.setPreviewDisplay(surfaceHolder);
                mCamera.startPreview();
            } catch (Exception e) {
                Log.d(TAG, "Error starting camera preview");
                e.printStackTrace();
            }
        }
    }

    public void stopPreview() {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    public void takePicture(final File location) {

        if (mCamera != null) {
            // A one-element array lets the anonymous callback set the flag. Checking the flag
            // under the lock means a callback that finishes before wait is reached is not missed.
            final boolean[] taken = {false};
            mCamera.takePicture(null, null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {


                    // The listener fires before the file is written, since saving happens later in
                    // SaveTask.
                    if(photoTakenListener != null)
                        photoTakenListener.onPhotoTaken();

                    // AsyncTask parameters here are all byte[], so the path travels as bytes and
                    // SaveTask decodes it with the default charset.
                    new SaveTask().execute(location.getAbsolutePath().getBytes(), data);

                    synchronized (lock) {
                        taken[0] = true;
                        lock.notify();
                    }

                }
            });

            synchronized (lock) {
                try {
                    if (!taken[0]) {
                        // Bounded wait: after 10 s the caller continues even if no picture
                        // arrived.
                        lock.wait(10000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only the max and min of w and h are used, so argument order does not matter. Example: a
     * 1080x1920 screen has ratio 1.778; 1280x720 matches the ratio but is too small, while
     * 1920x1080 and 2560x1440 are big enough, so the smaller, 1920x1080, is chosen. With nothing
     * big enough, the largest size of matching ratio wins, and failing that the largest size
     * overall. An empty list throws NoSuchElementException.
     */
    public Camera.Size getOptimalSizeToScreenSize(List<Camera.Size> sizes, int h, int w) {
        List<Camera.Size> bigEnough = new ArrayList<Camera.Size>();
        List<Camera.Size> matchedRatio = new ArrayList<Camera.Size>();

        float screenRatio = ((float) Math.max(w, h)) / ((float) Math.min(w, h));
        for (Camera.Size option : sizes) {
            float optionRatio = ((float) Math.max(option.height, option.width)) / ((float) Math.min(option.height, option.width));
            float ratioDiff = Math.abs(optionRatio - screenRatio);
            if (ratioDiff < 0.2F) {
                matchedRatio.add(option);
                if ((Math.max(option.height, option.width) >= Math.max(w, h)) && (Math.min(option.height, option.width) >= Math.min(w, h))) {
                    bigEnough.add(option);
                }
            }
        }

        if (bigEnough.size() > 0) {
            return Collections.min(bigEnough, new CompareSizesByArea());
        }
        else if (matchedRatio.size() > 0) {
            return Collections.max(matchedRatio, new CompareSizesByArea());
        }
        else {
            return Collections.max(sizes, new CompareSizesByArea());
        }

    }

    public Camera.Size getMinOptimalSize(List<Camera.Size> sizes, float aspectRatio) {
        List<Camera.Size> optimalList = new ArrayList<Camera.Size>();
        for (Camera.Size option : sizes) {
            // Exact float equality: with aspectRatio 1.5, 1200x800 passes but 1201x800 does not.
            // If nothing matches, the largest size is returned.
            if (Math.max(option.height, option.width) == Math.min(option.height, option.width) * aspectRatio) {
                optimalList.add(option);
            }
        }

        if (optimalList.size() > 0) {
            return Collections.min(optimalList, new CompareSizesByArea());
        }
        else {
            return Collections.max(sizes, new CompareSizesByArea());
        }
    }

    public Camera.Size getMinSize(List<Camera.Size> sizes) {
        // Throws NoSuchElementException on an empty list.
        return Collections.min(sizes, new CompareSizesByArea());
    }

    private static class CompareSizesByArea implements Comparator<Camera.Size> {

        @Override
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            // We cast here to ensure the multiplications won't overflow
            return Long.signum((long) lhs.width * lhs.height - (long) rhs.width * rhs.height);
        }

    }

    public static boolean isSizesEqual(Camera.Size a, Camera.Size b) {
        // A null size never counts as equal, so a missing current size always forces an update.
        if ((a == null) || (b == null)) {
            return false;
        }

        return ((a.width == b.width) && (a.height == b.height));
    }

    private static class SaveTask extends AsyncTask<byte[], Void, Void> {

        @Override
        protected Void doInBackground(byte[]... params) {
            String fileLocation = new String(params[0]);
            byte[] data = params[1];

            File pictureFile = new File(fileLocation);

            // Any existing file at the location is deleted first, so each capture replaces it.
            if (pictureFile.exists()) {
                pictureFile.delete();
            }

            try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
                fos.write(data);
                fos.flush();

                ExifInterface ei = new ExifInterface(pictureFile.getPath());
                // Always writes the 90-degree rotation tag, whatever the device orientation.
                // Errors are only printed, which can leave a partly written file.
                ei.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
                ei.saveAttributes();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

    }
}
