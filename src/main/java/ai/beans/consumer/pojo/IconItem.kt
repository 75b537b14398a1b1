package ai.beans.consumer.pojo

/**
 * All fields are strings; color_code and icon are not parsed by this class.
 */
class IconItem {
    // NOTE: casing matters since this is directly from server
    var title: String? = null
    var type: String? = null
    var icon_id: String? = null
    var icon: String? = null
    var color_code: String? = null
}
