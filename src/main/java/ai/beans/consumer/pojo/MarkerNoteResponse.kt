/*
 * Wraps a nullable list of MarkerNoteData items.
 */
package ai.beans.consumer.pojo

import java.util.ArrayList

class MarkerNoteResponse {
    var items: ArrayList<MarkerNoteData>? = null
}
