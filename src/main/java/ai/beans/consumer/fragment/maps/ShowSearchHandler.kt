/*
 * Hands the event's address suggestion to the search fragment and opens its address selection
 * panel; a null suggestion does nothing.
 */
package ai.beans.consumer.fragment.maps

import ai.beans.consumer.events.ShowSearchFragment

internal class ShowSearchHandler(private val event: ShowSearchFragment, private val fragment: BeansSearchMapFragment) {

	suspend fun run() {
		if(this.event.addressSuggestion != null){
			fragment.searchFragment?.tempSelectedAddress = event.addressSuggestion
			fragment.searchFragment?.showAddressSelectionPanel(true)
		}
	}

}
