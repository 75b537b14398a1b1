/*
 * Hands a proof image, given as a string, to the fragment's uploadImage and returns its response
 * envelope unchanged.
 */
package ai.beans.consumer.fragment.maps

import ai.beans.common.networking.Envelope
import ai.beans.consumer.pojo.ImageUploadResponse

suspend fun uploadProofImage(fragment: BeansSearchMapFragment, imageFile: String): Envelope<ImageUploadResponse> {
    return fragment.uploadImage(imageFile)
}
