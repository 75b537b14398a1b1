package ai.beans.consumer.restrictions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * BroadcastReceiver for obtaining the results of application restriction querying
 */
class GetRestrictionsReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

    }
}
