/*
 * Trip-tracker flag, disabled by default, keyed by android_hyper_track in its companion.
 */
package ai.beans.consumer.featureflags

import ai.beans.common.featureflags.Feature

class TripTrackerFeature : Feature() {

    var enabled : Boolean = false

    companion object {
        var featureName : String =  "android_hyper_track"
    }

}
