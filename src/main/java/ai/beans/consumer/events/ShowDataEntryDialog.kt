/*
 * Holds a FeedbackNoteType and an optional note string, null by default.
 */
package ai.beans.consumer.events

import ai.beans.consumer.pojo.FeedbackNoteType

class ShowDataEntryDialog (
    val type : FeedbackNoteType,
    val note : String? = null) {
}
