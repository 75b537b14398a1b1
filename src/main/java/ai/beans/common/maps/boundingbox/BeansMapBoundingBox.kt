package ai.beans.common.maps.boundingbox

/**
 * A box on the map: top and bottom are the north and south latitudes, left and right the west
 * and east longitudes.
 */
class BeansMapBoundingBox(var top: Double, var left: Double, var bottom: Double, var right: Double)
