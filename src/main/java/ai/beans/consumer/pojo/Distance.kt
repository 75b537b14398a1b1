/*
 * Distance in meters and feet with a type and text; other code can read these values but cannot
 * set them.
 */
package ai.beans.consumer.pojo

class Distance {
    var type: String? = null
        private set
    var distance_meters = 0.0
        private set
    var distance_feet = 0.0
        private set
    var text: String? = null
        private set
}
