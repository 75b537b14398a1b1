/*
 * Sends the order-to-proof map through postOrderProof and stores the returned envelope in the
 * caller's Ref holder, which the caller reads after this returns.
 */
package ai.beans.consumer.fragment.maps

import ai.beans.common.networking.Envelope
import ai.beans.consumer.networking.postOrderProof
import ai.beans.consumer.pojo.proofs.DeliveryOrder
import ai.beans.consumer.pojo.proofs.DeliveryProofsResponse

import kotlin.jvm.internal.Ref

suspend fun postProofImage(
    response: Ref.ObjectRef<Envelope<DeliveryProofsResponse>>,
    bodyMap: Ref.ObjectRef<HashMap<String,ArrayList<DeliveryOrder>>>
){
    response.element = postOrderProof(bodyMap.element)
}
