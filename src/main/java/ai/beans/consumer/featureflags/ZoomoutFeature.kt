/*
 * Zoom-out flag, off by default; unlike the others, it extends no Feature type.
 */
package ai.beans.consumer.featureflags

class ZoomoutFeature {
    var enabled : Boolean = false

    companion object {
        var featureName : String =  "android_map_behaviour_zoom"
    }
}
