/*
 * Checks that FeatureFlagsManager fills ConsumerFeatureList from remote config, and that when a
 * later fetch fails it falls back to the values the earlier start saved. remoteSource controls
 * what the remote config fetch returns. startFeatures runs the manager's init as the app would,
 * while the test thread keeps the main looper turning.
 */
package ai.beans.common.featureflags

import ai.beans.common.application.BeansApplication
import ai.beans.consumer.featureflags.ConsumerFeatureList
import ai.beans.consumer.featureflags.POIFeature
import ai.beans.consumer.featureflags.ZoomoutFeature
import android.os.Looper
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {

    private fun remoteSource(json: String?) {
        if (json == null) {
            System.clearProperty(FirebaseRemoteConfig.SOURCE_PROPERTY)
        } else {
            // A null json clears the property, which the test uses to make the fetch fail.
            // Otherwise the JSON goes into a temp file, and the property names its path.
            val file = File.createTempFile("remote-config", ".json").apply { writeText(json); deleteOnExit() }
            System.setProperty(FirebaseRemoteConfig.SOURCE_PROPERTY, file.path)
        }
    }

    /** Runs init() off the main thread while the main looper delivers the task results. */
    private fun startFeatures() {
        FeatureFlagsManager.initialize(ConsumerFeatureList)
        val done = AtomicBoolean(false)
        var failure: Throwable? = null
        thread {
            try { runBlocking { FeatureFlagsManager.featureManager.init() } } catch (t: Throwable) { failure = t }
            done.set(true)
        }
        // init blocks its own thread until task results come back on the main looper. The test
        // thread therefore idles the looper every 5 ms rather than calling runBlocking itself,
        // which would stall both.
        while (!done.get()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        failure?.let { throw it }
    }

    @Test
    fun flagsComeFromRemoteConfigThenFromTheCacheWhenTheFetchFails() {
        ConsumerFeatureList.poiFeature = POIFeature()
        ConsumerFeatureList.zoomOutFeature = ZoomoutFeature()
        // Each key holds its feature's JSON as a string, hence the escaped inner quotes.
        remoteSource("""{"android_poi": "{\"enabled\": true}", "android_map_behaviour_zoom": "{\"enabled\": true}"}""")
        startFeatures()
        assertTrue(ConsumerFeatureList.poiFeature.enabled)
        assertTrue(ConsumerFeatureList.zoomOutFeature.enabled)

        // A later start: no remote values are active and the fetch fails.
        remoteSource("{}")
        assertTrue(Firebase.remoteConfig.fetchAndActivate().isSuccessful)
        ConsumerFeatureList.poiFeature = POIFeature()
        ConsumerFeatureList.zoomOutFeature = ZoomoutFeature()
        remoteSource(null)
        startFeatures()
        assertTrue(ConsumerFeatureList.poiFeature.enabled)
        assertTrue(ConsumerFeatureList.zoomOutFeature.enabled)
    }
}
