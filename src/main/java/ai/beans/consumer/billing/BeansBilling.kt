/*
 * Wraps the Play Billing client for one subscription product. setupBilling builds a client with
 * this object as its listener and connects, and a successful setup queries that product's details
 * into a shared map. purchase launches the buy flow only for products already in that map.
 * Purchase updates and queryPurchases add purchased product ids to purchasedSkus and acknowledge
 * unacknowledged subscriptions. The client, the details map and the purchased set live in the
 * companion object, so every instance shares them, while callback belongs to each instance.
 */
package ai.beans.consumer.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

class BeansBilling : PurchasesUpdatedListener, BillingClientStateListener,
    AcknowledgePurchaseResponseListener {
    companion object {
        /**
         * Set by each setupBilling call, and the latest call replaces the client used by all
         * instances. Every use goes through ?., so methods do nothing before setup.
         */
        private var mBillingClient: BillingClient? = null
        /**
         * Keyed by product id and filled only by querySkuDetails. purchase and acknowledgePurchase
         * both skip products whose details have not arrived yet.
         */
        private val skusWithSkuDetails: MutableMap<String, SkuDetails> = mutableMapOf()
        /**
         * The JvmName gives the getter its own JVM name, so it does not clash with the explicit
         * getPurchasedSkus below. Ids are only ever added here, for purchases in PURCHASED state,
         * and never removed.
         */
        @get:JvmName("purchasedSkusValue")
        var purchasedSkus: MutableSet<String> = mutableSetOf()
        fun getPurchasedSkus(): MutableSet<String> = purchasedSkus
    }

    /**
     * Runs when the client is already ready, after each detail query whatever its result, and
     * after OK or ITEM_ALREADY_OWNED updates, so it may run several times.
     */
    var callback: () -> Unit = {}

    private fun acknowledge(purchaseToken: String) {
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()

        mBillingClient?.acknowledgePurchase(
            acknowledgePurchaseParams
        ) { billingResult ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                Log.e("BillingClient", "Failed to acknowledge purchase $billingResult")
            }
        }
    }

    /**
     * Only the first product id of the purchase is looked up. Acknowledgement happens only for
     * subscription types not yet acknowledged, so an already acknowledged purchase is left alone.
     */
    private fun acknowledgePurchase(purchase: Purchase) {
        if (purchase.skus.size == 0) {
            Log.e("BillingClient", "Could not find SkuDetails to acknowledge purchase")
            return
        }
        val details = skusWithSkuDetails[purchase.skus[0]]
        if (details == null) {
            Log.e("BillingClient", "Could not find SkuDetails to acknowledge purchase")
            return
        }
        if (details.type == BillingClient.SkuType.SUBS && !purchase.isAcknowledged) {
            acknowledge(purchase.purchaseToken)
        }
    }

    private fun connectToBillingService() {
        // A missing client counts as not ready, and the ?. then skips startConnection, so before
        // setupBilling neither a connection nor callback happens.
        if (mBillingClient?.isReady != true) {
            // Once connected, the client reports back through onBillingSetupFinished, which
            // queries details and then runs callback.
            mBillingClient?.startConnection(this)
            return
        }
        callback()
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        return
    }

    override fun onBillingServiceDisconnected() {
        // Reconnects at once, with no delay or retry limit.
        connectToBillingService()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // If setup fails, nothing is queried and callback is not run.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            querySkuDetailsAsync(
                BillingClient.SkuType.SUBS,
                listOf<String>("ai.beans.maps.consumer.search")
            )
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (purchases != null) {
                    // Acknowledges first and then records ids. A purchase whose details are not
                    // loaded yet is still recorded but left unacknowledged.
                    processPurchases(purchases.toList())
                }
                purchases?.forEach {
                    if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        purchasedSkus.addAll(it.skus)
                    }
                }
                callback()
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                connectToBillingService()
            }
            // Records owned ids from any list passed with this code, without acknowledging them.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                purchases?.forEach {
                    if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        purchasedSkus.addAll(it.skus)
                    }
                }
                callback()
            }
            else -> {
                Log.e("BillingClient", "Failed to onPurchasesUpdated")
            }
        }
    }

    private fun processPurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                acknowledgePurchase(purchase)
            }
        }
    }

    private fun querySkuDetailsAsync(skuType: String, skuList: List<String>) {
        val params =
            SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType)
        querySkuDetails(params.build())
    }

    private fun querySkuDetails(params: SkuDetailsParams) {
        mBillingClient?.querySkuDetailsAsync(
            params
        ) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                skuDetailsList != null
            ) {
                for (skuDetails in skuDetailsList) {
                    val sku = skuDetails.sku
                    skusWithSkuDetails[sku] = skuDetails
                }
            }
            callback()
        }
    }

    fun purchase(activity: Activity, sku: String) {
        // Returns silently when details for the id are missing, for example before the query
        // started by onBillingSetupFinished completes.
        if (!skusWithSkuDetails.containsKey(sku)) {
            return
        }
        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setSkuDetails(skusWithSkuDetails[sku]!!)
                .build()
        val responseCode = mBillingClient?.launchBillingFlow(activity, billingFlowParams)
        // A null client gives a null result, which is not logged.
        if (responseCode != null && responseCode.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.e("BillingClient", "Failed to launch billing flow $responseCode")
        }
    }

    fun queryPurchases() {
        // Copy of the result list, later passed to processPurchases.
        val purchases = mutableListOf<Purchase>()
        mBillingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS)
                .build()
        ) { billingResult, purchasesList ->
            for (purchase in purchasesList) {
                purchases.add(purchase)
            }

            // Ids are recorded before acknowledgement, so they count as purchased even if
            // acknowledging fails.
            for (purchase in purchasesList) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    purchasedSkus.addAll(purchase.skus)
                }
            }
            processPurchases(purchases)
            Log.e("BillingClient", "purchasesList $purchasesList")
        }
    }

    fun setupBilling(context: Context) {
        // Pending purchases are enabled, so purchases may arrive in PENDING state. These are
        // neither recorded nor acknowledged until a later update shows PURCHASED.
        mBillingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build()
        connectToBillingService()
    }
}
