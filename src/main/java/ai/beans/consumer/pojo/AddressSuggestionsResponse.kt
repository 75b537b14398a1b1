/*
 * Wraps the list of address autocomplete suggestions returned in one response.
 */
package ai.beans.consumer.pojo

data class AddressSuggestionsResponse(val items: ArrayList<AutocompleteSuggestion>)
