/*
 * Mutable holder for a push message's requested action and link; both start null.
 */
package ai.beans.common.push_notifications

class PushDataPayload {
    var action: PushAction? = null
    var link: String? = null
}
