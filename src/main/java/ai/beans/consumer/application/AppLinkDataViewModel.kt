/*
 * Holds an incoming deep link across configuration changes: its kind, address, unit and assignee
 * code. hasNewDeepLink is a LiveData flag that observers can watch.
 */
package ai.beans.consumer.application

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class AppLinkDataViewModel(application: Application) : AndroidViewModel(application) {
	enum class LinkType {
		NONE, ADDRESS_DEEPLINK, ENTERPRISE_ASSOCIATION_DEEPLINK, UNIT_SEARCH
	}

	var linkType: LinkType = LinkType.NONE
	var deeplinkAddress: String? = null
	var deeplinkUnit: String? = null
	var assigneeCode: String? = null
	var hasNewDeepLink = MutableLiveData<Boolean>()
}
