package ai.beans.common.ui.core

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Request code of every request made here; onRequestPermissionsResult can check for it.
 */
const val PERMISSION_REQUEST_CODE = 1001

/**
 * Checks and asks for runtime permissions on behalf of a fragment. Requests go through the
 * fragment, so its onRequestPermissionsResult receives the answer.
 */
class PermissionManager(private val fragment: Fragment) {

    fun isPermissionGranted(permission: String): Boolean {
        // A detached fragment has no context, so every permission reads as not granted.
        val context = fragment.context ?: return false
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermissions(permissions: Array<String>) {
        @Suppress("DEPRECATION")
        fragment.requestPermissions(permissions, PERMISSION_REQUEST_CODE)
    }
}
