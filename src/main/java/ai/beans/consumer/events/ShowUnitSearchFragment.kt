/*
 * Holds one nullable address suggestion string and defines no methods.
 */
package ai.beans.consumer.events

class ShowUnitSearchFragment(val addressSuggestion: String?)
