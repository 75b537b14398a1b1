/*
 * Stateless function object that logs a debug message when a purchase succeeds.
 */
package ai.beans.consumer.fragment.maps

import android.util.Log

internal object PurchaseSuccessLogger: () -> Unit {
	override fun invoke() {
		Log.d("PURCHASE", "Purchase successful")
	}
}
