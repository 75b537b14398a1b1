package ai.beans.common.application

import android.content.Context
import android.os.Build

/**
 * Version name and code of the installed app, from the package manager, and the User-Agent that
 * the network calls send.
 */
class AppInfo(val context: Context) {

    /**
     * Read once when the object is made; an update installed later shows only in a new AppInfo.
     */
    private val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    val versionName: String?
        get() = packageInfo.versionName

    val versionCode: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toInt()
                else @Suppress("DEPRECATION") packageInfo.versionCode

    fun getUserAgent(): String? =
        "${context.packageName}/$versionName ($versionCode; Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
}
