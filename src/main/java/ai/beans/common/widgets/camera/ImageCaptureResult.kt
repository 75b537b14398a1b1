package ai.beans.common.widgets.camera

import android.graphics.Bitmap

/**
 * One shot of CameraFragment: the image type it was asked for (the "Image_id" argument), the
 * file the picture was saved to, and the picture itself. As a map entry (image type to bitmap) it
 * is what the thumbnail observers read; a null bitmap and file mean the shot failed.
 */
class ImageCaptureResult(
    override val key: Int,
    val imageFile: String?,
    override val value: Bitmap?
) : Map.Entry<Int, Bitmap?> {

    /**
     * Same value as key, the image type id. It is never null here, though typed nullable.
     */
    val imageTypeId: Int?
        get() = key
}
