package ai.beans.consumer.pojo

/**
 * The answer of an image upload: where the stored image can be fetched.
 */
class ImageUploadResponse {
    /**
     * Null when the response carries no url.
     */
    var url: String? = null
}
