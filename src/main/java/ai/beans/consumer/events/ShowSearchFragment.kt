/*
 * Holds one nullable address suggestion string and defines no behaviour.
 */
package ai.beans.consumer.events

class ShowSearchFragment(val addressSuggestion: String?)
