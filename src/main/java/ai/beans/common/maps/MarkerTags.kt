package ai.beans.common.maps

/**
 * A marker's tag: the data the marker stands for, stored under a key. The key also names the
 * listener that marker events are routed to.
 */
class MarkerDataContainer(val id: String, val data: Any?)

/** Makes the tag that holds [data] under [key]. */
fun createMarkerTag(key: String, data: Any): Any {
    return MarkerDataContainer(key, data)
}

/** Gives the data that [tag] holds under [key], or null when the tag holds none under it. */
fun getDataFromTag(tag: Any, key: String): Any? {
    // A tag made under another key, or not made by createMarkerTag, gives null, so a renderer
    // reads only its own markers' data.
    return if (tag is MarkerDataContainer && tag.id == key) tag.data else null
}

/**
 * Both this and the two-argument function compile to getDataFromTag(Object, String), so this one
 * needs its own JVM name.
 */
@JvmName("getDataFromTagExt")
fun Any.getDataFromTag(key: String): Any? = getDataFromTag(this, key)
