/*
 * Saves a marker's notes on an IO coroutine, creating them when the note data has no marker id and
 * updating them otherwise, then rebuilds the marker's tag from the server reply. The query id is
 * read from the fragment view model's routes and must be set, or the `!!` throws before any
 * request is sent.
 */
package ai.beans.consumer.fragment.maps

import ai.beans.common.maps.createMarkerTag
import ai.beans.common.maps.markers.BeansMarkerInterface
import ai.beans.consumer.networking.postMarkerNotes
import ai.beans.consumer.networking.updateMarkerNotes
import ai.beans.consumer.pojo.MarkerNoteData

import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

suspend fun saveMarkerNotes(
    mapMarker: BeansMarkerInterface,
    markerNoteData: MarkerNoteData?,
    fragment: BeansSearchMapFragment,
    bodyMap: HashMap<String, ArrayList<MarkerNoteData>>
) {
    // The job is awaited at once, so this function suspends until the request returns.
    val markerNotesData = MainScope().async(Dispatchers.IO) {
        // A marker without an id has no notes on the server yet, so they are created instead of updated
        if (markerNoteData?.marker_id == null) {
            val queryId = fragment.beansAddressDataViewmodel?.routes?.query_id!!
            postMarkerNotes(queryId, bodyMap)
        } else {
            val markerId = markerNoteData?.marker_id!!
            val queryId = fragment.beansAddressDataViewmodel?.routes?.query_id!!
            updateMarkerNotes(markerId, queryId, bodyMap)
        }
    }.await()
    // A null envelope or a false success flag leaves the marker's tag unchanged.
    if (markerNotesData?.success == true) {
        val markerInfoData = markerNotesData.data!!.items!!
        // Only the first returned item feeds the tag, so the reply must hold at least one item.
        val markerTag = createMarkerTag("Main", markerInfoData[0])
        mapMarker.markerTag = markerTag
    }
}
