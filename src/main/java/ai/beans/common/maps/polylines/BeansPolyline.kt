package ai.beans.common.maps.polylines

/**
 * A polyline drawn on the map, as the map provider gives it back; callers only hand it back to
 * show, hide or remove it.
 */
interface BeansPolyline
