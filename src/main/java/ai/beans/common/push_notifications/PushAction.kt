/*
 * Enumerates the two actions a push payload can request: refresh data or log out.
 */
package ai.beans.common.push_notifications

enum class PushAction {
    REFRESH_DATA, LOGOUT
}
