/*
 * Holds a search: address text, optional unit, and a deep-link flag (default false).
 */
package ai.beans.consumer.events

class FireSearch (
    val addressSuggestion: String,
    val currentSelectedUnit: String?,
    val isDeepLink: Boolean = false)
