/*
 * Turns an incoming intent into app state. A view intent supplies its URI directly, while a push
 * intent carries a JSON payload whose link is parsed into one. The URI's first path segment picks
 * a route. Most routes write fields of the AppLinkDataViewModel scoped to the calling activity and
 * then set its hasNewDeepLink value to true, so code reading that model in the activity sees a new
 * link. The logout action posts an event instead and leaves the model untouched, and
 * processDeepLink is the public entry point that feeds processUri.
 */
package ai.beans.consumer.push_notifications

import ai.beans.common.push_notifications.BEANS_DATA_KEY
import ai.beans.common.push_notifications.BEANS_PUSH_ACTION
import ai.beans.common.push_notifications.PushDataPayload
import ai.beans.common.ui.core.BeansActivity
import ai.beans.consumer.application.AppLinkDataViewModel
import ai.beans.consumer.application.ConsumerApplication
import ai.beans.consumer.deeplinks.parseDeeplink
import ai.beans.consumer.events.Logout

import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.google.gson.Gson

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class DeepLinkRouter {
    /**
     * Everything lives in the companion, so routing is called without an instance and the single
     * Gson object is shared by every call.
     */
    companion object {

        var gson = Gson()

        /**
         * Each branch of the when yields either the flag to raise or null, and only a non-null
         * flag is set at the end. A null uri or an unrecognised first segment does nothing. The
         * branches that build the view model cast activity to FragmentActivity, so they need a
         * non-null activity; processDeepLink always passes one.
         */
        private fun processUri(uri: Uri?, activity: BeansActivity?) {

            if (uri != null) {
                val data =
                    when (uri.pathSegments?.getOrNull(0)) {
                        "link"
                            ->
                        {
                            // ViewModelProviders.of with the activity returns the model scoped to
                            // that activity, so the fields written here reach other readers of the
                            // same model there; ConsumerApplication.instance must already be set,
                            // or the !! throws.
                            val model =
                                ViewModelProviders.of(
                                        activity as FragmentActivity,
                                        ViewModelProvider.AndroidViewModelFactory(
                                            ConsumerApplication.instance!!
                                        )
                                    )
                                    .get(AppLinkDataViewModel::class.java)

                            // Get the invite code from the entire uri
                            val inviteCode: String? = uri.getQueryParameter("inviteCode")

                            // An absent or empty inviteCode yields null, so no flag is raised even
                            // though the model was already obtained.
                            if (inviteCode != null && inviteCode.isNotEmpty()) {
                                model?.linkType = AppLinkDataViewModel.LinkType.ENTERPRISE_ASSOCIATION_DEEPLINK
                                model?.assigneeCode = inviteCode
                                model?.hasNewDeepLink
                            } else null
                    }

                        "sba-assignee"
                            ->
                        {
                            // Handled the same way as the "link" route: both turn an invite code
                            // into an enterprise association link.
                            val model =
                                ViewModelProviders.of(
                                        activity as FragmentActivity,
                                        ViewModelProvider.AndroidViewModelFactory(
                                            ConsumerApplication.instance!!
                                        )
                                    )
                                    .get(AppLinkDataViewModel::class.java)

                            // Get the invite code from the entire uri
                            val inviteCode: String? = uri.getQueryParameter("inviteCode")

                            if (inviteCode != null && inviteCode.isNotEmpty()) {
                                model?.linkType =
                                    AppLinkDataViewModel.LinkType.ENTERPRISE_ASSOCIATION_DEEPLINK
                                model?.assigneeCode = inviteCode

                                model?.hasNewDeepLink
                            } else {
                                null
                            }
                        }
                        "maps"
                                // .../maps/address/<ADDRESS>[/<UNIT>]
                                ->
                                if (uri.pathSegments?.getOrNull(1) == "address" &&
                                    uri.toString().length >= 34) {

                                    // The address is cut from the raw URI string, which keeps its
                                    // percent-encoding, rather than from the decoded path
                                    // segments.
                                    val model =
                                        ViewModelProviders.of(
                                                activity as FragmentActivity,
                                                ViewModelProvider.AndroidViewModelFactory(
                                                    ConsumerApplication.instance!!
                                                )
                                            )
                                            .get(AppLinkDataViewModel::class.java)

                                    var addr: String? = null
                                    var unit: String? = null

                                    // Get full string, do a char parse
                                    val fullstring: String = uri.toString()

                                    // Skip the link's scheme, host and path up to the address
                                    var addressAndUnit: String = fullstring.substringAfter("/maps/address/")
                                    // Example: a link ending /maps/address/12%20Main%20St/4B?x=1
                                    // gives addressAndUnit 12%20Main%20St/4B?x=1. So addr is
                                    // 12%20Main%20St and unit is 4B?x=1, which is trimmed to 4B
                                    // below, and decoding then gives the address 12 Main St.
                                    if (addressAndUnit.contains("/")) {
                                        addr = addressAndUnit.substring(0, addressAndUnit.indexOf("/"))
                                        unit = addressAndUnit.substring(addressAndUnit.indexOf("/") + 1)
                                        unit?.let {
                                            if (it.contains("?")) {
                                                unit = it.substring(0, it.indexOf("?"))
                                            }
                                        }
                                    } else {
                                        // With no slash, the whole remainder is the address and
                                        // any query is stripped when it is decoded; unit stays
                                        // null, so deeplinkUnit is set to null.
                                        addr = addressAndUnit
                                    }

                                    // The link text is percent-encoded: address and unit are
                                    // decoded, and a query after the address is dropped.
                                    model?.deeplinkAddress = addr?.let { Uri.decode(it.substringBefore("?")) }
                                    model?.deeplinkUnit = unit?.let { Uri.decode(it) }
                                    model?.linkType =
                                        AppLinkDataViewModel.LinkType.ADDRESS_DEEPLINK

                                    model?.hasNewDeepLink
                                } else if (uri.pathSegments?.getOrNull(1) == "search") {
                                    // .../maps/search?address=<ADDRESS>: a unit search, read by
                                    // the app's link parser, which also signals it.
                                    parseDeeplink(uri, ViewModelProviders.of(activity as FragmentActivity,
                                        ViewModelProvider.AndroidViewModelFactory(ConsumerApplication.instance!!))
                                        .get(AppLinkDataViewModel::class.java))
                                    // Yielding null keeps the common setter at the end from
                                    // firing, since raising the flag here is left to
                                    // parseDeeplink.
                                    null
                                } else null
                        "action" -> {
                                if (uri.pathSegments?.getOrNull(1) == "refresh") MainScope().launch {
                                } else if (uri.pathSegments?.getOrNull(1) == "logout")
                                    // Logout is posted to the default EventBus from a coroutine on
                                    // the main dispatcher.
                                    MainScope().launch { EventBus.getDefault().post(Logout()) }
                                // Returns from processUri instead of yielding a value, so action
                                // links never touch the view model or its flag; a second segment
                                // other than refresh or logout is ignored.
                                return
                        }
                        else -> null
                    }
                // Only routes that yielded a flag reach this; setting it to true signals that the
                // model holds a fresh link.
                data?.value = true
            }
        }

        /**
         * Dispatches on the intent action, after logging every extras key for debugging.
         */
        fun processDeepLink(activity: BeansActivity, intent: Intent) {
            Log.d("BEANS_PUSH", "processDeeplinkl")
            // Take the intent from the deep link and process it
            val action = intent.action
            val data: Uri? = intent.data
            // Read up front but used only by the push branch, where it holds the payload as JSON.
            val beansExtra: String? = intent.getStringExtra(BEANS_DATA_KEY)
            intent.extras?.keySet()?.let {
                if (it.isNotEmpty()) {
                    for (key in it) {
                        Log.d("BEANS_PUSH", key)
                    }
                }
            }
            when (action) {
                Intent.ACTION_VIEW -> {
                    Log.d("BEANS_PUSH", "processDeeplinkl ACTION_VIEW")
                    processUri(data, activity)
                }
                BEANS_PUSH_ACTION -> {
                    Log.d("BEANS_PUSH", "processDeeplinkl BEANS_PUSH_ACTION")
                    beansExtra?.let {
                        // Malformed JSON makes fromJson throw, and nothing here catches it; a
                        // payload with a null or empty link is skipped, otherwise the link is
                        // parsed into a Uri and routed the same way as a view intent's data.
                        val payload = gson.fromJson(it, PushDataPayload::class.java)
                        if (payload?.link.isNullOrEmpty().not())
                            processUri(Uri.parse(payload?.link), activity)
                    }
                }
                else -> {
                    // Any other action, including a null one, is only logged.
                    Log.d("BEANS_PUSH", "processDeeplinkl Action Unknown")
                }
            }
        }
    }
}
