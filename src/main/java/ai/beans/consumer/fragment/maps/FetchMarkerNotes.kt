/*
 * Stores the envelope in the caller's shared reference, so the caller reads the result from it
 * once the suspend call returns.
 */
package ai.beans.consumer.fragment.maps

import ai.beans.common.networking.Envelope
import ai.beans.consumer.networking.getMarkerNotesForSearchedLocation
import ai.beans.consumer.pojo.MarkerNoteResponse

import kotlin.jvm.internal.Ref

/**
 * Fetches the marker notes for the searched location into [noteResponse].
 */
internal suspend fun fetchMarkerNotes(noteResponse: Ref.ObjectRef<Envelope<MarkerNoteResponse>?>, fragment: BeansSearchMapFragment) {
    // Requires query_id on the view model's routes; the !! throws when it is null.
    val queryId: String? = fragment.beansAddressDataViewmodel?.routes?.query_id
    noteResponse.element = getMarkerNotesForSearchedLocation(queryId!!)
}
