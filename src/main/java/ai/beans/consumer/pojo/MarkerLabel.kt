/*
 * Time text and distance text for a marker label, both nullable.
 */
package ai.beans.consumer.pojo

class MarkerLabel {
    var time_text: String? = null
    var distance_text: String? = null
}
