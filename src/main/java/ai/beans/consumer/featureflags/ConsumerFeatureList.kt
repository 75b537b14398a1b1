/*
 * Keeps one process-wide instance of each consumer feature flag, starting from each class's
 * defaults. The POI and zoom-out flags can be replaced from SharedPreferences or Firebase Remote
 * Config, and saved back, as JSON keyed by each class's featureName. The proof-of-delivery and
 * trip-tracker flags are neither loaded nor saved here.
 */
package ai.beans.consumer.featureflags

import ai.beans.common.featureflags.FeatureList
import android.content.SharedPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

object ConsumerFeatureList : FeatureList {

    var poiFeature : POIFeature = POIFeature()
    var proofOfDeliveryFeature : ProofOfDeliveryFeature = ProofOfDeliveryFeature()
    var tripTrackerFeature : TripTrackerFeature = TripTrackerFeature()
    var zoomOutFeature : ZoomoutFeature = ZoomoutFeature()

    var gson = Gson()

    /**
     * A key missing from prefs keeps the current object instead of resetting it.
     */
    override fun populateFromPrefs(prefs: SharedPreferences) {

        prefs.getString(POIFeature.featureName, null)?.let {
            poiFeature = gson.fromJson(it, POIFeature::class.java)

        }

        prefs.getString(ZoomoutFeature.featureName, null)?.let {
            zoomOutFeature = gson.fromJson(it, ZoomoutFeature::class.java)
        }
    }

    override fun populateFromRemoteConfig(remoteConfig : FirebaseRemoteConfig?) {

        remoteConfig?.let {
            // Remote values are applied only when the config holds at least one entry. When Gson
            // yields null for a key, the current flag object is kept.
            if (!it.all.isNullOrEmpty()) {
                gson.fromJson(it.getString(POIFeature.featureName), POIFeature::class.java)?.let {
                    poiFeature = it
                }
                gson.fromJson(it.getString(ZoomoutFeature.featureName), ZoomoutFeature::class.java)?.let {
                    zoomOutFeature = it
                }
            }
        }
    }

    /**
     * Writes the features that populateFromPrefs reads: POI and zoom-out.
     */
    override fun saveFeaturesToPrefs(prefs: SharedPreferences) {
        // commit() writes synchronously on the calling thread.
        prefs.edit().putString(POIFeature.featureName, gson.toJson(poiFeature))
            .putString(ZoomoutFeature.featureName, gson.toJson(zoomOutFeature)).commit()
    }
}
