package ai.beans.common.widgets.camera

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped hand-over from CameraFragment to the screen that launched it: the latest shot.
 */
class CameraCaptureResults : ViewModel() {
    /**
     * A new value replaces the previous shot, so observers see only the latest one.
     */
    val imageCaptureResult = MutableLiveData<ImageCaptureResult>()
}
