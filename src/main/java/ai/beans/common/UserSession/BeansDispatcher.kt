/*
 * Holds three mutable nullable strings, all null until assigned, with no behavior.
 */
package ai.beans.common.UserSession

class BeansDispatcher {
    var user_token: String? = null
    var user_buid: String? = null
    var account_buid: String? = null
}
