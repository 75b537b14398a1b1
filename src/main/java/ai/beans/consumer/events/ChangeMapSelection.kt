/*
 * Holds the name of the map to select, as one string.
 */
package ai.beans.consumer.events

class ChangeMapSelection(val map : String) {
}
