/*
 * Event carrying a map marker whose rendering finished, flagged when newly created.
 */
package ai.beans.common.events

import com.google.android.gms.maps.model.Marker

class MarkerRenderComplete(val marker: Marker, val isNewMarker: Boolean? = false)
