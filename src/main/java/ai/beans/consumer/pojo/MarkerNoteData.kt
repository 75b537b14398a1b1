/*
 * A note tied to a marker: its type, marker and icon ids, text, title, timestamp and a lat/lng
 * point.
 */
package ai.beans.consumer.pojo

class MarkerNoteData {
    var type: String? = null
    var marker_id: String? = null
    var icon_id: String? = null
    var text: String? = null
    var title: String? = null
    var timestamp: Long? = null
    var point: MarkerNotePoints? = null
}
