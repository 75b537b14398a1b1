/*
 * Wraps a nullable list of NoteItem entries.
 */
package ai.beans.consumer.pojo

import java.util.ArrayList

class NoteResponse {
    var items: ArrayList<NoteItem>? = null
}
