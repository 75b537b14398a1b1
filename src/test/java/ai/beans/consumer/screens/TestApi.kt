package ai.beans.consumer.screens

import ai.beans.common.UserSession.UserSession
import ai.beans.common.networking.BeansCommonNetworkService
import ai.beans.consumer.networking.ConsumerNetworkInterceptor
import ai.beans.stubserver.ApiServer
import ai.beans.stubserver.TestApiServer
import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import org.robolectric.Shadows.shadowOf

/** One stand-in API server for the test run; the app's networking is pointed at it before first use. */
object TestApi {
    val server: ApiServer = TestApiServer.server.also {
        ai.beans.common.init.init(it.url(), ConsumerNetworkInterceptor())
    }

    /** Signs the user into the FirebaseAuth stand-in and saves the session the server gives. */
    fun signIn(email: String) {
        server.url()
        FirebaseAuth.getInstance().signIn(email)
        val auth = offMain { BeansCommonNetworkService.BEANS_API!!.auth().execute() }
        UserSession.saveUserSession(auth.body()!!.data!!)
    }
}

/** Runs the main looper until done() holds (network answers arrive on other threads). */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Runs the main looper for a while, for answers that leave nothing to wait on. */
fun idleFor(millis: Long) {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** What the block throws on the main thread from a coroutine (on a device, a crash). */
fun mainThreadCrashes(block: () -> Unit): List<Throwable> {
    val crashes = ArrayList<Throwable>()
    val main = Thread.currentThread()
    val handler = main.uncaughtExceptionHandler
    main.setUncaughtExceptionHandler { _, e -> crashes.add(e) }
    try {
        block()
    } finally {
        main.uncaughtExceptionHandler = handler
    }
    return crashes
}

/** Runs a blocking call on another thread, as the app's network calls must be. */
fun <T> offMain(call: () -> T): T = java.util.concurrent.Executors.newSingleThreadExecutor().let { pool ->
    try {
        pool.submit(java.util.concurrent.Callable { call() }).get()
    } finally {
        pool.shutdown()
    }
}
