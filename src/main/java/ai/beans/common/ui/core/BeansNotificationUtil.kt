package ai.beans.common.ui.core

import android.app.Activity
import android.widget.Toast

/**
 * Tells the user about a problem with a short toast over the current screen.
 */
class BeansNotificationUtil(private val activity: Activity) {

    fun error(message: String?) {
        // Null or empty messages show nothing.
        if (message.isNullOrEmpty()) return
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }
}
