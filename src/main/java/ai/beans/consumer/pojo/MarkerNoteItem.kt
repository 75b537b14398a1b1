/*
 * A lighter marker note that carries only a type, text and point.
 */
package ai.beans.consumer.pojo

class MarkerNoteItem {
    var type: String? = null
    var text: String? = null
    var point: MarkerNotePoints? = null
}
