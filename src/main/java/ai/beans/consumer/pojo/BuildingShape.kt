/*
 * Holds a nullable list of GeoPoints making up a building's shape.
 */
package ai.beans.consumer.pojo

import ai.beans.common.pojo.GeoPoint

class BuildingShape {
    var point: ArrayList<GeoPoint>? = null
}
