/*
 * Deletes a marker's notes on the server. The request runs on the IO dispatcher, and the function
 * suspends until it finishes. It then returns the success flag from the response.
 */
package ai.beans.consumer.fragment.maps

import ai.beans.common.networking.Envelope
import ai.beans.consumer.networking.deleteMarkerNotes
import ai.beans.consumer.pojo.MarkerNoteData
import ai.beans.consumer.pojo.MarkerNoteResponse

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

internal suspend fun deleteMarkerAndNotes(markerNoteData: MarkerNoteData, fragment: BeansSearchMapFragment): Boolean? {
    val ref: Ref.ObjectRef<Envelope<MarkerNoteResponse>?> = Ref.ObjectRef()

    // Async IO task.
    val deferredEnvelope = MainScope().async(Dispatchers.IO) {
        val markerId = markerNoteData.marker_id
        if (null != markerId) {
            // The query id comes from the view model's routes; the !! throws if it is missing, and
            // await rethrows that failure to the caller.
            val queryId: String? = fragment.beansAddressDataViewmodel?.routes?.query_id
            ref.element = deleteMarkerNotes(markerId, queryId!!)
        }
    }

    deferredEnvelope.await() // Wait for IO task

    return ref.element?.success // Success flag, null when no request was sent
}
