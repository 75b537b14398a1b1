/*
 * Carries one immutable BeansMarkerInterface reference, set at construction, without any behavior.
 */
package ai.beans.common

import ai.beans.common.maps.markers.BeansMarkerInterface

class MarkerDragged(val marker: BeansMarkerInterface)
