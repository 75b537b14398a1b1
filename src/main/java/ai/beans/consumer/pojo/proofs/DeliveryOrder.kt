/*
 * Holds one delivery order with its address, timestamps and proof images; every field starts null
 * except images, which starts empty.
 */
package ai.beans.consumer.pojo.proofs

import java.util.ArrayList

class DeliveryOrder {
    var uuid: String? = null
    var user_buid: String? = null
    var unit: String? = null
    var address1: String? = null
    var address2: String? = null
    var created_at: Long? = null
    var updated_at: Long? = null
    var created_at_timezone_offset_ms: Int? = null
    var created_at_local_str: String? = null
    var link: String? = null

    var images: ArrayList<ProofImage> = ArrayList()
}
