/*
 * Groups marker type names with their icon items; both lists start null.
 */
package ai.beans.common.pojo

class MarkerData {
    var types:ArrayList<String>? = null
    var icons:ArrayList<IconItem>? = null
}
