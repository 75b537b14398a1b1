/*
 * Loads feature flags into a supplied FeatureList, first from a SharedPreferences cache and then
 * from Firebase Remote Config, and writes the remote results back to that cache. One shared
 * instance lives in the companion, and initialize must run before featureManager is read. The
 * suspend init sets analytics user properties, configures Remote Config, applies the cached flags,
 * then waits for fetchAndActivate and refills the list from Remote Config. featuresAvailable
 * becomes true after either the cached or the remote load.
 */
package ai.beans.common.featureflags

import ai.beans.common.UserSession.UserSession
import ai.beans.common.analytics.fireEvent
import ai.beans.common.analytics.setUserProperty
import ai.beans.common.application.BeansApplication
import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FeatureFlagsManager(featureList: FeatureList) {
    companion object {
        var ftrManager: FeatureFlagsManager? = null

        fun initialize(featureList: FeatureList) {
            ftrManager = FeatureFlagsManager(featureList)
        }

        /**
         * Throws NullPointerException when initialize has not been called.
         */
        val featureManager
            get() = ftrManager!!
    }

    var featureList: FeatureList = featureList

    var remoteConfig: FirebaseRemoteConfig? = null

    var featuresAvailable = false

    var gson = Gson()

    var savedFeatureSettings: SharedPreferences? = null

    init {
        val context = BeansApplication.Instance.context
        // Stays null if the application context is null, but fetchCachedFeatures and
        // saveFeatureList require it to be set.
        savedFeatureSettings = context?.getSharedPreferences("savedFeatureSettings", Context.MODE_PRIVATE)
    }

    /**
     * Fills the list, persists it, and only then sets featuresAvailable.
     */
    private fun createFeatures() {
        featureList.populateFromRemoteConfig(remoteConfig)
        saveFeatureList()
        featuresAvailable = true
    }

    fun fetchCachedFeatures() {
        setUserProperty("user_buid", UserSession.getUserId())
        // Cuts the company id to 36 characters, so a 40-character id keeps its first 36; a null id
        // passes through as null.
        setUserProperty("account_buid", UserSession.getCompanyBuid()?.let { if (it.length > 36) it.substring(0, 36) else it })
        fireEvent("setProperties", null)
        this.featureList.populateFromPrefs(this.savedFeatureSettings!!)
        this.featuresAvailable = true
    }

    /**
     * Initializes FirebaseRemoteConfig
     * 1. load the saved flags
     * 2. fetch and activate the remote values, then re-create the features from them
     */
    suspend fun init() {
        setUserProperty("email", UserSession.getUserEmail())
        setUserProperty("user_buid", UserSession.getUserId())
        setUserProperty("account_buid", UserSession.getCompanyBuid()?.let { if (it.length > 36) it.substring(0, 36) else it })

        this.remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 60
            fetchTimeoutInSeconds = 5
        }
        this.remoteConfig?.setConfigSettingsAsync(configSettings)
        // Cached flags are applied before the network fetch, so the list is usable even if the
        // fetch fails.
        fetchCachedFeatures()
        var remoteConfigTask = this.remoteConfig?.fetchAndActivate()
        try {
            // Runs on the IO dispatcher; await rethrows any failure from awaitTask into the catch
            // below.
            var job = MainScope().async(Dispatchers.IO) {
                awaitTask(remoteConfigTask!!)
                createFeatures()
            }
            job.await()
        }
        catch (e : Exception) {
            // On failure the list is still rebuilt from Remote Config's current values and saved.
            createFeatures()
        }
    }

    /**
     * Turns a Play Services Task into a suspend call that resumes with the task's result or throws
     * its exception.
     */
    suspend fun <T> awaitTask(task: Task<T>): T = suspendCoroutine<T> { cont ->
        task.addOnCompleteListener {
            if (it.isSuccessful) {
                val result = it.result
                cont.resume(result)
            } else {
                cont.resumeWithException(it.exception!!)
            }
        }
    }

    fun saveFeatureList() {
        this.featureList.saveFeaturesToPrefs(this.savedFeatureSettings!!)
    }

    private fun doSomethingAndTellMe(s: String, callback: (String) -> Int): Int {
        return callback(s)
    }
}
