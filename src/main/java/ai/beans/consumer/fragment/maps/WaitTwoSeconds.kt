/*
 * Suspends the calling coroutine for 2000 milliseconds without blocking its thread.
 */
package ai.beans.consumer.fragment.maps

import kotlinx.coroutines.delay

suspend fun waitTwoSeconds() = delay(2000L)
