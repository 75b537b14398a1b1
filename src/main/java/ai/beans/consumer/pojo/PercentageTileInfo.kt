/*
 * Tile content keyed by a map marker type, with a title, texts and a rate.
 */
package ai.beans.consumer.pojo

class PercentageTileInfo {
    var type: MapMarkerType? = null
    var title: String? = null
    var text: String? = null
    var description: String? = null
    var rate: Double? = null
}
