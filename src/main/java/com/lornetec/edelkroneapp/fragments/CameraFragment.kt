/*
 * Takes a photo into the activity's cache directory, tagged with the photo ID passed in the
 * fragment arguments. Take-photo first deletes any cached file already carrying that ID, then
 * names a new file from the ID and a random UUID. It registers a listener that goes back once the
 * photo is taken, starts the capture and disables itself. Cancel, or missing arguments, go
 * straight back without taking a photo.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.components.CameraController
import com.lornetec.edelkroneapp.components.CameraView
import com.lornetec.edelkroneapp.components.EdelImageButton
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener
import java.io.File
import java.util.Locale
import java.util.UUID

class CameraFragment : EdelFragment() {
    private var mListener: OnFragmentInteractionListener? = null

    companion object {
        /**
         * Argument key under which callers pass the Long ID used to prefix the cached file name.
         */
        val PHOTO_ID_KEY = "photoID"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_camera, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.requireView().findViewById<EdelImageButton>(R.id.camera_cancel_button).setOnClickListener {
            val actionBar = this@CameraFragment.activity
            actionBar?.onBackPressed()
        }

        this.requireView().findViewById<EdelImageButton>(R.id.camera_take_photo_button).setOnClickListener { button ->
            val args = this@CameraFragment.arguments
            // Bundle.getLong returns 0 when the key is missing, so photoID is null only when the
            // fragment has no arguments at all.
            val photoID : Long? = args?.getLong(PHOTO_ID_KEY)
            if (photoID != null) {
                try {
                    val activity = this@CameraFragment.activity
                    val cacheDir = activity?.cacheDir

                    if (cacheDir != null) {
                        // Delete any other photo in cache with the same ID
                        for (cachedFile in cacheDir.listFiles()) {
                            // The trailing dash makes ID 42 match "42-….jpg" but not "420-….jpg".
                            if (cachedFile.name.startsWith(photoID.toString() + "-")) {
                                cachedFile.delete()
                            }
                        }

                        // The random UUID gives every capture a new file name even when the ID
                        // repeats.
                        val photoFile = File(cacheDir, String.format(Locale.ENGLISH, "%d-%s.jpg", photoID, UUID.randomUUID().toString()))

                        // The listener is registered before takePhoto so that completion of this
                        // capture triggers the back navigation.
                        this@CameraFragment.requireView().findViewById<CameraView>(R.id.camera_view)?.cameraController?.setPhotoTakenListener(object : CameraController.OnPhotoTakenListener {
                            override fun onPhotoTaken() {
                                val actionBar = this@CameraFragment.activity
                                actionBar?.onBackPressed()
                            }
                        })

                        this@CameraFragment.requireView().findViewById<CameraView>(R.id.camera_view)?.takePhoto(photoFile)
                        // The button is disabled only once capture has started; if cacheDir is
                        // null or an exception is thrown earlier, it stays enabled and can be
                        // pressed again.
                        button.isEnabled = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val actionBar = this@CameraFragment.activity
                actionBar?.onBackPressed()
            }
        }
    }

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_CAMERA

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Nothing on this screen depends on device state, so refresh has no work.
     */
    override fun refresh() {

    }
}
