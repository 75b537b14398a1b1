/*
 * An image attached to a note, with its address, unit and URL, plus a UTC timestamp, a timezone
 * offset in milliseconds and local time text.
 */
package ai.beans.consumer.pojo

class NoteImage {
    var address1: String? = null
    var address2: String? = null
    var unit: String? = null
    var image_url: String? = null
    var timezone_offset_ms: Int? = null
    var timestamp_utc: Long? = null
    var timestamp_local_str: String? = null
}
