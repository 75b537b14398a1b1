/*
 * Holds a tile's text, status and MapMarkerType, all nullable and null by default.
 */
package ai.beans.consumer.pojo

class TileInfo {
    var text: String? = null
    var status: String? = null
    var type: MapMarkerType? = null
}
