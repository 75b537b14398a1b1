/*
 * Shows a live camera preview and turns a shutter tap into one photo result for the screen that
 * launched it. onResume either starts the preview or requests the camera permission, and the grant
 * callback starts it. The preview waits for the TextureView surface, opens one camera, then runs a
 * repeating request in a capture session. cameraDevice, captureSession and previewRequest are
 * shared: openCamera skips when a device is open, updatePreview needs both request and session,
 * and closeCamera in onPause clears device and session. A shot is the TextureView's current frame,
 * written to the cache directory, posted to the activity-scoped result and followed by a back
 * press.
 */
package ai.beans.common.widgets.camera

import ai.beans.common.databinding.CameraViewBinding
import ai.beans.common.maps.RoundMapButton
import ai.beans.common.ui.core.BeansFragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Takes one photo: a camera2 preview on camera_surface; the shutter keeps the preview's current
 * frame, saves it as a JPEG file and hands it on through the activity's CameraCaptureResults as an
 * ImageCaptureResult tagged with the "Image_id" argument, then goes back. A shot that cannot be
 * had or saved is handed on with no bitmap and no file. The flash button turns the torch on and
 * off while the preview runs.
 */
class CameraFragment : BeansFragment() {

    /**
     * Set only between onCreateView and onDestroyView; each use is null-checked because camera
     * callbacks can arrive after the view is gone.
     */
    private var binding: CameraViewBinding? = null
    private var captureResults: CameraCaptureResults? = null
    /**
     * Comes from the "Image_id" argument and is copied into every result; it is 0 when no argument
     * was given.
     */
    private var imageTypeId = 0

    private var cameraDevice: CameraDevice? = null
    private var captureSession: CameraCaptureSession? = null
    private var previewRequest: CaptureRequest.Builder? = null
    private var flashOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageTypeId = arguments?.getInt("Image_id") ?: 0
        // Scoped to the activity, so the screen that launched this fragment reads the same
        // instance after the fragment closes.
        captureResults = ViewModelProviders.of(activity!!).get(CameraCaptureResults::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = CameraViewBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.backButton.setMapButtonlistener(object : RoundMapButton.MapButtonListener {
            override fun buttonClicked(btnId: Int, state: Boolean) {
                mainActivity?.onBackPressed()
            }
        })
        binding.flashButton.setMapButtonlistener(object : RoundMapButton.MapButtonListener {
            override fun buttonClicked(btnId: Int, state: Boolean) {
                // The state is read back from the button after toggling, so flashOn matches what
                // the button shows.
                binding.flashButton.toggleButton()
                flashOn = binding.flashButton.isButtonPressed
                updatePreview()
            }
        })
        binding.takePicture.setOnClickListener { takePicture() }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (permissionManager.isPermissionGranted(Manifest.permission.CAMERA)) {
            startPreview()
        } else {
            permissionManager.requestPermissions(arrayOf(Manifest.permission.CAMERA))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, as a cancelled request gives, counts as not granted and leaves
        // the screen without a preview.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            startPreview()
        }
    }

    override fun onPause() {
        // Releasing the camera on pause frees it for others; the next onResume opens it again.
        closeCamera()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun startPreview() {
        val surface = binding?.cameraSurface ?: return
        // A TextureView has its surface only after layout, so until then openCamera is left to the
        // listener.
        if (surface.isAvailable) {
            openCamera()
        } else {
            surface.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                    openCamera()
                }
                override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}
                override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean = true
                override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
            }
        }
    }

    /**
     * Opens the back camera (or the first there is) with a preview size of at most 1920x1080.
     */
    private fun openCamera() {
        // Prevents a second open when both the surface listener and a resume reach this point.
        if (cameraDevice != null) return
        val manager = context?.getSystemService(Context.CAMERA_SERVICE) as CameraManager? ?: return
        val ids = manager.cameraIdList
        val cameraId = ids.firstOrNull {
            manager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
        } ?: ids.firstOrNull() ?: return
        val characteristics = manager.getCameraCharacteristics(cameraId)
        // Among sizes within 1920x1080 the one with most pixels wins: from 1280x720, 1920x1080 and
        // 4032x3024 it picks 1920x1080. If none fits, previewSize is null and the buffer keeps its
        // default size.
        val previewSize = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            ?.getOutputSizes(SurfaceTexture::class.java)
            ?.filter { it.width <= 1920 && it.height <= 1080 }
            ?.maxByOrNull { it.width * it.height }
        binding?.flashButton?.visibility =
            if (characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true) View.VISIBLE else View.INVISIBLE
        // The sensor is landscape and the screen portrait, so the view takes the turned ratio.
        previewSize?.let { binding?.cameraSurface?.setAspectRatio(it.height, it.width) }
        try {
            manager.openCamera(cameraId, object : CameraDevice.StateCallback() {
                override fun onOpened(camera: CameraDevice) {
                    cameraDevice = camera
                    createPreviewSession(camera, previewSize)
                }
                override fun onDisconnected(camera: CameraDevice) {
                    camera.close()
                    // Clearing the field lets a later openCamera run and makes a pending
                    // onConfigured drop its session.
                    cameraDevice = null
                }
                override fun onError(camera: CameraDevice, error: Int) {
                    camera.close()
                    cameraDevice = null
                }
            }, null)
        } catch (e: SecurityException) {
            // The permission was taken back meanwhile; onResume asks again.
        }
    }

    private fun createPreviewSession(camera: CameraDevice, previewSize: Size?) {
        val texture = binding?.cameraSurface?.surfaceTexture ?: return
        // The buffer size is set before the Surface is made, so the preview stream uses the chosen
        // size.
        previewSize?.let { texture.setDefaultBufferSize(it.width, it.height) }
        val surface = Surface(texture)
        previewRequest = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
            addTarget(surface)
            set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
        }
        @Suppress("DEPRECATION")
        camera.createCaptureSession(listOf(surface), object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(session: CameraCaptureSession) {
                // A session configured after closeCamera has already run is ignored, so no request
                // starts on a closed device.
                if (cameraDevice == null) return
                captureSession = session
                updatePreview()
            }
            override fun onConfigureFailed(session: CameraCaptureSession) {}
        }, null)
    }

    private fun updatePreview() {
        // A flash tap before the session exists only stores flashOn, which is applied when
        // onConfigured calls here.
        val request = previewRequest ?: return
        val session = captureSession ?: return
        request.set(CaptureRequest.FLASH_MODE,
            if (flashOn) CaptureRequest.FLASH_MODE_TORCH else CaptureRequest.FLASH_MODE_OFF)
        // setRepeatingRequest replaces the running request, so a new flash mode reaches the live
        // preview.
        session.setRepeatingRequest(request.build(), null, null)
    }

    private fun closeCamera() {
        captureSession?.close()
        captureSession = null
        cameraDevice?.close()
        cameraDevice = null
    }

    private fun takePicture() {
        // The frame is copied at the view's size, so the photo has preview resolution; it is null
        // when the surface is not ready.
        val bitmap: Bitmap? = binding?.cameraSurface?.bitmap
        val file = bitmap?.let { saveImage(it) }
        // The bitmap goes along only when saving worked, so a result with no file never carries a
        // picture.
        captureResults?.imageCaptureResult?.value =
            ImageCaptureResult(imageTypeId, file?.absolutePath, if (file != null) bitmap else null)
        mainActivity?.onBackPressed()
    }

    private fun saveImage(bitmap: Bitmap): File? {
        // The millisecond timestamp gives each shot its own file name; without a context there is
        // no cache directory and null is returned.
        val file = File(context?.cacheDir ?: return null, "capture_${System.currentTimeMillis()}.jpg")
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file
        } catch (e: IOException) {
            // Removes a partly written file so no broken JPEG stays in the cache.
            file.delete()
            null
        }
    }
}
