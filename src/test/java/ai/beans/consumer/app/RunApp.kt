/*
 * Runs the app end to end under Robolectric with native graphics, as one test that prints rather
 * than asserts. It goes through the first launch, the tutorial, the login screen, sign-in, the map
 * and one address search. After each stage, show walks the visible view tree, prints its texts,
 * and tries to draw the decor view into a PNG under target/run-screens. The test server's URL is
 * printed first, and launch.close() sits in finally so that a failure partway through still
 * releases the launch.
 */
package ai.beans.consumer.app

import ai.beans.common.UserSession.UserSession
import ai.beans.consumer.R
import ai.beans.consumer.billing.BeansBilling
import ai.beans.consumer.events.FireSearch
import ai.beans.consumer.screens.waitUntil
import ai.beans.stubserver.TestApiServer
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.greenrobot.eventbus.EventBus
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The README's run command (mvn -B test -Dtest=RunApp): starts the stand-in API server and runs the
 * app from its launcher activity as a user would, printing what each screen shows and saving a
 * screenshot of each in target/run-screens where Robolectric's native graphics works.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {
    /**
     * This is a relative path, resolved against the working directory of the test run.
     */
    private val shots = File("target/run-screens")

    @Test
    fun run() {
        val launch = AppLaunch(firstLaunch = true)
        println("Stand-in API server: ${TestApiServer.server.url()}")
        try {
            val home = launch.start()
            println("Splash: a toast (${ShadowToast.shownToastCount()}) and activity_splash, then the home screen")
            show("tutorial", home)
            // On a first launch the tutorial's action button moves on to login; the wait below
            // holds until the login fragment exists.
            home.supportFragmentManager.findFragmentByTag("tutorial")!!.requireView().findViewById<View>(R.id.actionButton).performClick()
            waitUntil { home.supportFragmentManager.findFragmentByTag("login") != null }
            show("login", home)

            launch.signIn("runner@example.com")
            println("Signed in as ${UserSession.getUserEmail()}")
            show("map", home)

            EventBus.getDefault().post(FireSearch("120 Maple Court, Springfield, CA 95001", null))
            // The purchase flow's answer other than OK is logged by BeansBilling as a failed update.
            val unpaid = { ShadowLog.getLogsForTag("BillingClient").any { it.msg == "Failed to onPurchasesUpdated" } }
            // The search ends in one of two ways: the billing log line for a refused purchase, or
            // a route arriving. Waiting on either lets the run continue whichever one happens.
            waitUntil { unpaid() || launch.map().beansAddressDataViewmodel?.routes != null }
            val routes = launch.map().beansAddressDataViewmodel?.routes
            // The printed outcome picks among three cases: a route loaded, the refused-purchase
            // log seen, or neither.
            println("Search 120 Maple Court: paid search ${UserSession.hasPaidSearch()}, subscriptions ${BeansBilling.purchasedSkus}; " +
                if (routes != null) "route loaded"
                else if (unpaid()) "the purchase flow started and the store answered that the user did not buy, so no route loaded"
                else "no route and no answer from the purchase flow")
            show("search", home)
        } finally {
            launch.close()
        }
    }

    private fun show(name: String, activity: Activity) {
        val root = activity.window.decorView
        val texts = ArrayList<String>()
        fun walk(v: View) {
            // isShown is false for a view whose ancestors are not all visible, so hidden subtrees
            // add no text.
            if (!v.isShown) return
            // A TextView with text adds that text with line breaks flattened to spaces; an empty
            // one adds its hint in brackets instead, so a hint of Email prints as [Email].
            if (v is TextView && v.text.isNotBlank()) texts.add(v.text.toString().replace("\n", " "))
            else if (v is TextView && !v.hint.isNullOrBlank()) texts.add("[${v.hint}]")
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        println("Screen $name: ${texts.joinToString(" | ")}")
        try {
            shots.mkdirs()
            // A view not yet laid out has width or height 0, which createBitmap rejects, so each
            // side is raised to at least 1 pixel.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(shots, "$name.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  screenshot ${file.path}")
        } catch (e: Throwable) {
            println("  no screenshot: $e")
        }
    }
}
