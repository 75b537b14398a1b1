package ai.beans.consumer.utils

/**
 * Simple class to wrap data so that if it has already been consumed via a LiveData observeForever,
 * it wont be consumed again
 */
open class ObservableData<out T>(private val content: T) {

    var hasBeenHandled = false

    /**
     * Set [hasBeenHandled] to true and get content
     * @return null if has already been handled,
     */
    fun getContentIfNotHandled(): T? {
        // Once handled, later calls get null, so the content reaches at most one consumer.
        return if (hasBeenHandled) null
        else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Reads the content without marking it handled.
     */
    fun peekContent(): T = content

}
