/*
 * Lists of marker type names and their icon entries, both nullable.
 */
package ai.beans.consumer.pojo

import java.util.ArrayList

class MarkerData {
    var types: ArrayList<String>? = null
    var icons: ArrayList<IconItem>? = null
}
