/*
 * Saves a captured image as proof only when its image type id matches the fragment's PROOF_IMAGE;
 * all other captures are ignored.
 */
package ai.beans.consumer.fragment.maps

import ai.beans.common.widgets.camera.ImageCaptureResult
import kotlin.jvm.internal.Ref

internal class ProofImageSaver(private val captureResults: Ref.ObjectRef<ImageCaptureResult>, private val fragment: BeansSearchMapFragment) {

	suspend fun run() {
		val imageTypeId = captureResults.element.imageTypeId
		if (imageTypeId != null && imageTypeId == fragment.PROOF_IMAGE) {
			this.fragment.saveProofImage(captureResults.element.imageFile !!)
		}


	}
}
