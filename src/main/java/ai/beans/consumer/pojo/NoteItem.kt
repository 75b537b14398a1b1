/*
 * A feedback note with its category, text, attached images and a Double timestamp.
 */
package ai.beans.consumer.pojo

import java.util.ArrayList

class NoteItem {
    var type: FeedbackNoteType? = null
    var note: String? = null
    var images: ArrayList<NoteImage>? = null
    var timestamp: Double? = null

}
