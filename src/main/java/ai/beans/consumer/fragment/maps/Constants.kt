package ai.beans.consumer.fragment.maps

/**
 * Loading state of the address panel's proof upload; clearing the loading state passes
 * !LOADING_IN_PROGRESS.
 */
object Constants {
    /**
     * Passed as the loading flag: true shows loading, and its negation clears it.
     */
    const val LOADING_IN_PROGRESS = true
}
