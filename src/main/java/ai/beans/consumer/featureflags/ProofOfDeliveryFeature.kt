/*
 * Proof-of-delivery flag, the only one here enabled by default, keyed by its featureName.
 */
package ai.beans.consumer.featureflags

import ai.beans.common.featureflags.Feature

class ProofOfDeliveryFeature : Feature() {

    var enabled : Boolean = true

    companion object {
        var featureName : String =  "android_proof_of_delivery"
    }

}
