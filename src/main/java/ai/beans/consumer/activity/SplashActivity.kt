/*
 * Shows a full-screen splash layout on a fresh launch, sets up feature flags in a main-thread
 * coroutine, then opens HomeActivityV2 and closes itself. When the activity is recreated with
 * saved state, it only logs, so flag setup and navigation happen only when there is no saved
 * state.
 */
package ai.beans.consumer.activity

import ai.beans.common.featureflags.FeatureFlagsManager
import ai.beans.consumer.R
import ai.beans.consumer.featureflags.ConsumerFeatureList
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Decodes a Base64 string and shows it as a long toast. This runs before the saved-state
        // check, so it also appears when the activity is recreated.
        val bytes = Base64.decode("ICDvvKHvvLDvvKvvvKjvvY/vvY3vvYXvvI7vvY7vvYXvvZQgICA=", Base64.DEFAULT)
        Toast.makeText(this, String(bytes), Toast.LENGTH_LONG).show()
        super.onCreate(savedInstanceState)
        Log.d("In Splash Acivity", "onCreate")
        // A null bundle means a fresh start rather than a restore after a configuration change.
        if (savedInstanceState == null) {
            Log.d("In Splash Acivity", "new launch")
            // Setting full screen mode, Hiding Title Bar of this activity
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // setting layout file i.e. activity_splash.xml
            setContentView(R.layout.activity_splash)
            // Hiding the status bar
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )

            // MainScope runs on the main thread. Flags are set up first, so they are ready before
            // HomeActivityV2 starts. If initialize leaves ftrManager null, init is skipped.
            MainScope().launch {
                FeatureFlagsManager.initialize(ConsumerFeatureList)
                FeatureFlagsManager.ftrManager?.init()
                val intent = Intent(applicationContext, HomeActivityV2::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                startActivity(intent)
                // Finishing removes the splash from the back stack, so Back from the home screen
                // does not return here.
                finish()
            }
        } else {
            Log.d("In Splash Acivity", "old launch")
        }
    }
}
