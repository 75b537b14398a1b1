/*
 * Wraps a nullable list of GeoPoints that forms a path, starting as null.
 */
package ai.beans.consumer.pojo

import ai.beans.common.pojo.GeoPoint

class RoutePathSegments {
    var point: ArrayList<GeoPoint>? = null
}
