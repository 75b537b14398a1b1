package ai.beans.common.utils

import java.io.File

/** Deletes a local image file, such as a photo after its upload; a missing file is no error. */
fun deleteLocalImage(path: String) {
    // Returns nothing either way; File.delete reports false when it fails.
    File(path).delete()
}
