/*
 * Wraps a list of marker notes under items, which is null until assigned.
 */
package ai.beans.common.pojo

class MarkerNoteResponse {
    var items: ArrayList<MarkerNoteData>? = null
}
