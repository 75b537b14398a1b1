/*
 * Reacts to a map marker tap by reading the marker's Main tag data and switching the fragment
 * between two selection modes. A note marker becomes the enlarged selectedMarker and shows the
 * delete panel. A POI marker becomes selectedPOIMarker and shows the confirm panel filled with its
 * name and description. Each branch clears the other mode's selection and hides its panel.
 */
package ai.beans.consumer.fragment.maps

import ai.beans.common.MarkerClicked
import ai.beans.common.maps.getDataFromTag
import ai.beans.consumer.pojo.MarkerNoteData
import ai.beans.consumer.pojo.POI

internal class MarkerClickedHandler(private val event: MarkerClicked, private val fragment: BeansSearchMapFragment) {

	suspend fun run() {

		if (event.marker.markerTag != null) {
			val dataTag = event.marker.markerTag
			if (getDataFromTag(dataTag !!, "Main") is MarkerNoteData) {

				fragment.selectedPOIMarker = null
				fragment.shouldShowConfirmViewWithAnim(false)

				if (fragment.selectedMarker != null) {
					// Shrinks the previously selected marker back to its small icon before it is
					// replaced.
					fragment.setSmallMarkerIcon(fragment.selectedMarker !!)
				}

				fragment.selectedMarker = event.marker
				fragment.updateMarkerIcon(event.marker)

				fragment.shouldShowDeleteViewWithAnim(true)
			}
		}

		if (event.marker.markerTag != null) {
			val dataTag = event.marker.markerTag
			if (getDataFromTag(dataTag !!, "Main") is POI) {
				if (fragment.selectedMarker != null) {
					fragment.setSmallMarkerIcon(fragment.selectedMarker !!)
				}
				fragment.selectedMarker = null
				fragment.shouldShowDeleteViewWithAnim(false)
				fragment.selectedPOIMarker = event.marker

				val poiTag = event.marker.markerTag
				val poi = getDataFromTag(poiTag !!, "Main") as POI

				fragment.confirmButtonLine1?.text = poi.name
				fragment.confirmButtonLine2?.text = poi.description
				fragment.shouldShowConfirmViewWithAnim(true)
			}
		}

	}
}
