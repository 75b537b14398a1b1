/*
 * Flag object for the POI feature, off by default, stored under android_poi.
 */
package ai.beans.consumer.featureflags

import ai.beans.common.featureflags.Feature

class POIFeature : Feature() {

    var enabled : Boolean = false

    companion object {
        var featureName : String =  "android_poi"
    }

}
