/*
 * Holds a user's mutable profile strings, each nullable and null by default, plus optional
 * dispatcher and payment records.
 */
package ai.beans.common.UserSession

class UserDetails {
    var name: String? = null
    var last_name: String? = null
    var account_buid: String? = null
    var contact_email: String? = null
    var email: String? = null
    var phone: String? = null
    var mobile_number: String? = null
    var group_id: String? = null
    var list_assignee_id: String? = null
    var city: String? = null
    var state: String? = null
    /**
     * Nullable, so it may be true, false or null, but it starts as false.
     */
    var has_paid_search: Boolean? = false
    var linked_dispatcher: BeansDispatcher? = null
    var payment_info: PaymentInfo? = null
}
