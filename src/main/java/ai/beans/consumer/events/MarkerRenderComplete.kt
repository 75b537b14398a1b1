/*
 * Wraps a marker; the nullable isNewMarker flag defaults to false.
 */
package ai.beans.consumer.events

import ai.beans.common.maps.markers.BeansMarkerInterface

class MarkerRenderComplete (
    val marker : BeansMarkerInterface,
    val isNewMarker : Boolean? = false)
