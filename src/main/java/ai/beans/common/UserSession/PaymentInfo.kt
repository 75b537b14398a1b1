/*
 * Holds four mutable nullable payment strings, each null until assigned, without behavior.
 */
package ai.beans.common.UserSession

class PaymentInfo {
    var account_number: String? = null
    var payment_id: String? = null
    var routing_number: String? = null
    var payment_instrument: String? = null
}
