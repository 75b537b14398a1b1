// Stand-in for Firebase Remote Config: fetchAndActivate reads flat key/values from the JSON file
// that the system property firebase.remoteconfig.json names, and fails when there is none.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

class FirebaseRemoteConfig private constructor() {
    private var active: Map<String, String> = emptyMap()
    private var settings: FirebaseRemoteConfigSettings? = null

    val all: Map<String, String>
        get() = active

    fun getString(key: String): String = active[key] ?: ""

    /**
     * Kept but never read, so fetches here ignore the fetch interval and timeout.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> {
        val path = System.getProperty(SOURCE_PROPERTY)
            ?: return Tasks.forException(FirebaseException("no remote config source"))
        return try {
            val json = JsonParser.parseString(File(path).readText()) as JsonObject
            active = json.entrySet().associate { (k, v) ->
                k to if (v.isJsonPrimitive) v.asString else v.toString()
            }
            // True even when nothing changed; the real task gives false if the fetched values were
            // already active.
            Tasks.forResult(true)
        } catch (e: Exception) {
            Tasks.forException(FirebaseException("remote config fetch failed: ${e.message}"))
        }
    }

    companion object {
        const val SOURCE_PROPERTY = "firebase.remoteconfig.json"
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

class FirebaseRemoteConfigSettings(val minimumFetchIntervalInSeconds: Long, val fetchTimeoutInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200
        var fetchTimeoutInSeconds: Long = 60
        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds, fetchTimeoutInSeconds)
    }
}
