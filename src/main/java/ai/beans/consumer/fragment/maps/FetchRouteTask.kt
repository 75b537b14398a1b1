/*
 * Requests a consumer route for the searched address and selected unit, including the device
 * location when one is known, and publishes the resulting envelope through the shared holder.
 */
package ai.beans.consumer.fragment.maps

import ai.beans.common.networking.Envelope
import ai.beans.common.pojo.GeoPoint
import ai.beans.consumer.events.FireSearch
import ai.beans.consumer.networking.getConsumerRoute
import ai.beans.consumer.pojo.RouteList
import android.location.Location
import kotlin.jvm.internal.Ref

internal class FetchRouteTask(private val fragment: BeansSearchMapFragment, private val response: Ref.ObjectRef<Envelope<RouteList>?>, private val event: FireSearch) {

	suspend fun run() {
		// Stays null when there is no location holder or current fix, so getConsumerRoute then
		// receives null for the user location.
		var userLocation: GeoPoint? = null
		val currentLocation: Location? = fragment.locationHolder?.currentLocation
		if (currentLocation != null) {
			userLocation = GeoPoint()
			userLocation.lat = currentLocation.latitude
			userLocation.lng = currentLocation.longitude
		}
		this.response.element = getConsumerRoute(this.event.addressSuggestion, this.event.currentSelectedUnit, userLocation)
	}
}
