package ai.beans.consumer.pojo

import ai.beans.common.pojo.GeoPoint

/**
 * A line between two route markers (by their ids), with a label drawn at center.
 */
class BeansMarkerLink {
    /**
     * Ids of the two markers this link joins. 0 until set.
     */
    var start_id: Int = 0
    var end_id: Int = 0
    var label: MarkerLabel? = null
    var center: GeoPoint? = null
}
