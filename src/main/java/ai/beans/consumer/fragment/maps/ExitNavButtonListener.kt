/*
 * Handles a map button click by logging the SELECTED_MY_LOCATION analytics event and posting
 * UntriggerInAppNav on the default EventBus; the button id and state are ignored.
 */
package ai.beans.consumer.fragment.maps

import ai.beans.common.analytics.fireEvent
import ai.beans.common.events.UntriggerInAppNav
import ai.beans.common.maps.RoundMapButton
import ai.beans.consumer.analytics.AnalyticsEvents

import org.greenrobot.eventbus.EventBus

internal class ExitNavButtonListener : RoundMapButton.MapButtonListener {

    override fun buttonClicked(btnId: Int, state: Boolean) {
        fireEvent(AnalyticsEvents.SELECTED_MY_LOCATION,null)
        EventBus.getDefault().post(UntriggerInAppNav())
    }
}
