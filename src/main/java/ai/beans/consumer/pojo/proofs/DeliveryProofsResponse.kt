/*
 * Wraps the list of delivery orders, which stays null until set.
 */
package ai.beans.consumer.pojo.proofs

import java.util.ArrayList

class DeliveryProofsResponse {
    var orders: ArrayList<DeliveryOrder>? = null
}
