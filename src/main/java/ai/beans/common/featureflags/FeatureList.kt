/*
 * Contract for a flag set that round-trips through SharedPreferences and loads from a possibly
 * null Remote Config.
 */
package ai.beans.common.featureflags

import android.content.SharedPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface FeatureList {
    fun saveFeaturesToPrefs(savedFeatureSettings: SharedPreferences)
    fun populateFromPrefs(savedFeatureSettings: SharedPreferences)
    fun populateFromRemoteConfig(remoteConfig: FirebaseRemoteConfig?)
}
