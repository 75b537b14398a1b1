/*
 * Reads the link's path and, by its prefix, copies an address, unit or invite code into the shared
 * AppLinkDataViewModel and sets its link type. It then sets hasNewDeepLink to true, after the
 * other fields are written. Only the first matching branch runs. A null path, or a path that
 * matches no prefix, leaves the holder untouched.
 */
package ai.beans.consumer.deeplinks

import ai.beans.consumer.application.AppLinkDataViewModel
import android.net.Uri

fun parseDeeplink(url : Uri, deepLinkHolder: AppLinkDataViewModel) {
    url.path?.let {path ->
        when {
            path.startsWith("/maps/address/") -> {
                // Path form: /maps/address/<address>[/<unit>[?...]]
                var address = path.substring(14)
                var unit :String? = null
                if (address.contains("/")) {
                    unit = address.substring(address.indexOf("/") + 1)
                    address = address.substring(0, address.indexOf("/"))
                    // Any text in the unit from a "?" onward is dropped.
                    if (unit?.contains("?") == true) {
                        unit = unit.substring(0, unit.indexOf("?"))
                    }
                }

                deepLinkHolder.deeplinkAddress = address
                deepLinkHolder.deeplinkUnit = unit
                deepLinkHolder.linkType = AppLinkDataViewModel.LinkType.ADDRESS_DEEPLINK
                // If hasNewDeepLink is null, the fields above are still written but no flag is
                // raised.
                deepLinkHolder.hasNewDeepLink?.value = true
            }

            path.startsWith("/link") || path.startsWith("/sba-assignee")-> {
                url.getQueryParameter("inviteCode")?.let {assigneeCode ->
                    if (assigneeCode.isNotEmpty()) {
                        deepLinkHolder.linkType = AppLinkDataViewModel.LinkType.ENTERPRISE_ASSOCIATION_DEEPLINK
                        deepLinkHolder.assigneeCode = assigneeCode
                        deepLinkHolder.hasNewDeepLink?.value = true
                    }
                }
            }

            path.startsWith("/maps/search") -> {
               val address = Uri.decode(url.getQueryParameter("address"))
                deepLinkHolder.linkType = AppLinkDataViewModel.LinkType.UNIT_SEARCH
                // No unit is written in this branch, so any earlier deeplinkUnit value stays.
                deepLinkHolder.deeplinkAddress = address
                deepLinkHolder.hasNewDeepLink?.value = true
            }
        }
    }
}
