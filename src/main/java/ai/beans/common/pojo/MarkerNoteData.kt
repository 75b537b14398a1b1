/*
 * One note tied to a marker, with location, text and timestamp; all fields start null.
 */
package ai.beans.common.pojo

class MarkerNoteData {

    var icon_id: String? = null
    var marker_id: String? = null
    var point: MarkerNotePoints? = null
    var text: String? = null
    var timestamp: Long? = null
    var title: String? = null
    var type: String? = null

}
