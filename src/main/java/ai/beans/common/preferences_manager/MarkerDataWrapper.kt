/*
 * Pairs a MarkerData value with a Long timestamp; PrefManager stores it as JSON.
 */
package ai.beans.common.preferences_manager

import ai.beans.common.pojo.MarkerData

class MarkerDataWrapper {

    var data: MarkerData? = null
    var timeStamp: Long? = null

}
