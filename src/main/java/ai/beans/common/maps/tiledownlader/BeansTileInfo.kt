package ai.beans.common.maps.tiledownlader

/**
 * The map tiles that cover a region over a range of zoom levels.
 */
class BeansTileInfo(val minZoom: Int, val maxZoom: Int, val tileCount: Long)
