/*
 * Holds a single nullable note string and defines no behaviour.
 */
package ai.beans.consumer.events

class ShowNotesDialog (val note : String?) {
}
