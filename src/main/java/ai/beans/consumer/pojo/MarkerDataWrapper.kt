/*
 * Pairs marker data with a timestamp; both start as null.
 */
package ai.beans.consumer.pojo

class MarkerDataWrapper {
    var timeStamp: Long? = null
    var data: MarkerData? = null
}
