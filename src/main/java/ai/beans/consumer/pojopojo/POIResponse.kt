/*
 * Holds a list of points of interest, starting as an empty list.
 */
package ai.beans.consumer.pojopojo

import ai.beans.consumer.pojo.POI

import java.util.ArrayList

class POIResponse {
    var points_of_interest: ArrayList<POI> = ArrayList()
}
