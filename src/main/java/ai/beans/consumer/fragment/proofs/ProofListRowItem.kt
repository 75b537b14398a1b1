/*
 * One entry in the proofs list: a DATE row shows only date, while a PROOF row shows date as its
 * time plus its order.
 */
package ai.beans.consumer.fragment.proofs

import ai.beans.consumer.pojo.proofs.DeliveryOrder

class ProofListRowItem {
    var rowType: RowType? = null
    var date: String? = null
    var order: DeliveryOrder? = null

    companion object {

        /**
         * These ordinals double as RecyclerView view types, so reordering the entries changes
         * which layout each row gets.
         */
        enum class RowType {
            DATE,
            PROOF
        }

    }
}
