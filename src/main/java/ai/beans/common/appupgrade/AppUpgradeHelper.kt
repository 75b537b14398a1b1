/*
 * Reports whether the installed version is newer than the one last saved in private shared
 * preferences, then saves the current version name and code. The singleton opens the preferences
 * once, when it is first used. handleAppUpgrade reads the saved name, compares the major and minor
 * numbers, and fills an AppUpgradeInfo. It then commits the current values, so a second call on
 * the same version reports no upgrade.
 */
package ai.beans.common.appupgrade

import ai.beans.common.application.AppInfo
import ai.beans.common.application.BeansApplication
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

object AppUpgradeHelper {
    var appVersionPrefs: SharedPreferences? = null
    var editor : SharedPreferences.Editor? = null
    var gson = Gson()

    init {
        appVersionPrefs = BeansApplication.Instance.context?.getSharedPreferences("appVersionPrefs", Context.MODE_PRIVATE)
        editor = appVersionPrefs?.edit()
    }

    fun handleAppUpgrade(appContext: Context) : AppUpgradeInfo {
        val appUpgradeInfo = AppUpgradeInfo()
        val appInfo = AppInfo(appContext)

        appUpgradeInfo.newVersion = appInfo.versionName

        val previousVersionName = appVersionPrefs?.getString("app_version_name", null)

        // With no saved name, for example before any earlier call or after the data is cleared,
        // the result counts as an upgrade with no previous version.
        if (previousVersionName == null) {
            appUpgradeInfo.isAppBeingUpgraded = true
            appUpgradeInfo.previousVersion = null
        } else {
            appUpgradeInfo.previousVersion = previousVersionName
            // compare the two versions
            val previousVersionParts = previousVersionName.split(".")

            var previousMajor: Int;
            var previousMinor: Int;
            // Only the first two dot parts count. A missing minor becomes 0, and so does a
            // non-numeric part, so "2.10.3" gives major 2 and minor 10.
            if (previousVersionParts.size > 1) {
                previousMajor = previousVersionParts[0].toIntOrNull() ?: 0;
                previousMinor = previousVersionParts[1].toIntOrNull() ?: 0;
            } else {
                previousMajor = previousVersionParts[0].toIntOrNull() ?: 0;
                previousMinor = 0;
            }

            val newVersionParts = appInfo.versionName?.split(".")

            var newMajor: Int;
            var newMinor: Int;
            if (newVersionParts!!.size > 1) {
                newMajor = newVersionParts[0].toIntOrNull() ?: 0;
                newMinor = newVersionParts[1].toIntOrNull() ?: 0;
            } else {
                newMajor = newVersionParts[0].toIntOrNull() ?: 0;
                newMinor = 0;
            }

            // Numeric comparison, major first: the minor counts only when the majors are equal.
            if (previousMajor != newMajor) {
                appUpgradeInfo.isAppBeingUpgraded = previousMajor < newMajor;
            } else {
                appUpgradeInfo.isAppBeingUpgraded = previousMinor < newMinor;
            }
        }

        // The save runs after the comparison, so the read above still sees the old name. commit
        // writes synchronously.
        editor!!.putString("app_version_name", appInfo.versionName)
        editor!!.putInt("app_version_code", appInfo.versionCode)
        editor!!.commit()
        return appUpgradeInfo;
    }
}
