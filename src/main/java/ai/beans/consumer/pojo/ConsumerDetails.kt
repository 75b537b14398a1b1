/*
 * Mutable holder of a consumer's name, contact details, address and group id; every field starts
 * as null.
 */
package ai.beans.consumer.pojo

class ConsumerDetails {
    var name: String? = null
    var last_name: String? = null
    var mobile_number: String? = null
    var contact_email: String? = null
    var address: String? = null
    var city: String? = null
    var state: String? = null
    var group_id: String? = null
}
