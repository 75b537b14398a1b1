/*
 * Categories for a feedback note, used as the type of NoteItem.
 */
package ai.beans.consumer.pojo

enum class FeedbackNoteType {
    TEXT,
    UNIT,
    PARKING,
    ENTRANCE,
    ELEVATOR,
    STAIR,
    CRIME,
    TIP,
    LOBBY,
    PROOF
}
