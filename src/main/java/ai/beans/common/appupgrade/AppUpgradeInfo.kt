/*
 * Carries one version check's result: previous name, new name, upgrade flag.
 */
package ai.beans.common.appupgrade

class AppUpgradeInfo {
    var previousVersion : String? = null
    var newVersion : String? = null
    var isAppBeingUpgraded : Boolean = false
}
