/*
 * Passes the event's address suggestion to the search fragment, switches it to unit search mode,
 * then opens the unit selection panel; a null suggestion is ignored.
 */
package ai.beans.consumer.fragment.maps

import ai.beans.consumer.events.ShowUnitSearchFragment
import ai.beans.consumer.fragment.search.SearchFragment

internal class ShowUnitSearchHandler(private val event: ShowUnitSearchFragment, private val fragment: BeansSearchMapFragment) {

	suspend fun run() {
		if (this.event.addressSuggestion != null) {
			fragment.searchFragment?.tempSelectedAddress = event.addressSuggestion
			fragment.searchFragment?.currentMode = SearchFragment.MODE.UNIT_SEARCH
			fragment.searchFragment?.showUnitSelectionPanel()
		}
	}

}
