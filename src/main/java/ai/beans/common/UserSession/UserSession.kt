/*
 * Keeps the signed-in user's session in a private SharedPreferences file named "UserSession", and
 * all reads and writes go through one shared editor. The save methods take auth and user objects
 * and write each field under a fixed string key, committing after every put. They also tag
 * Crashlytics with the user id and email. saveUserSession hands nested info to saveDriverInfo,
 * which in turn calls saveDispatcherCredentials when a linked dispatcher is present. The getters
 * read the same keys back, and clearSession removes every key at once.
 */
package ai.beans.common.UserSession

import ai.beans.common.application.BeansApplication
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * A singleton class to maintain the session of the driver
 *
 */
object UserSession {

    private lateinit var sharedPreferences: SharedPreferences
    /**
     * A single editor is reused by every write, so each commit writes whatever is pending on it,
     * not just the put just before it.
     */
    private lateinit var editor: SharedPreferences.Editor
    private lateinit var crashlytics: FirebaseCrashlytics

    /**
     * Runs on first access to the object; BeansApplication.mInstance must already be set,
     * otherwise the !! throws a NullPointerException.
     */
    init {
        Log.d("UserSession", "Init")
        sharedPreferences = BeansApplication.mInstance?.applicationContext!!.getSharedPreferences("UserSession", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        crashlytics = FirebaseCrashlytics.getInstance()
    }

    /***
     * Clear All the Locally stored user data
     */
    fun clearSession() {
        Log.d("UserSession", "Clear ALl Data")
        // The clear removes every key in the file, including dispatcher and payment flags. The log
        // after it therefore prints false, since isLoggedIn falls back to its default.
        editor.clear()?.commit()
        Log.d("UserSession", isLoggedIn().toString())
    }

    /**
     * Defaults differ by key: token, dispatcher buid and token, email and user id return "" when
     * unset, while company buid, dispatch url, assignee id and group id return null, so callers
     * must test for both.
     */
    fun getBeansToken(): String? {
        return sharedPreferences.getString("BEANS_AUTH_TOKEN", "")
    }

    fun getCompanyBuid(): String? {
        return sharedPreferences.getString("BEANS_COMPANY_BUID", null)
    }

    fun getDispatchUrl(): String? {
        return sharedPreferences.getString("LAST_DISPATCH_URL", null)
    }

    fun getDispatcherBuid(): String? {
        return sharedPreferences.getString("BEANS_DISPATCHER_USER_BUID", "")
    }

    fun getDispatcherToken(): String? {
        return sharedPreferences.getString("BEANS_DISPATCHER_USER_TOKEN", "")
    }

    fun getListAssigneeId(): String? {
        return sharedPreferences.getString("BEANS_LIST_ASSIGNEE_ID", null)
    }

    fun getUserEmail(): String? {
        return sharedPreferences.getString("BEANS_EMAIL", "")
    }


    fun getUserGroupId(): String? {
        return sharedPreferences.getString("BEANS_GROUP_ID", null)
    }


    fun getUserId(): String? {
        return sharedPreferences.getString("BEANS_USER_ID", "")
    }

    /**
     * Whether the user has paid search, as the last auth response stored it
     */
    fun hasPaidSearch(): Boolean {
        return sharedPreferences.getBoolean("BEANS_HAS_PAID_SEARCH", false)
    }

    /**
     * Have User logged into the system
     */
    fun isLoggedIn(): Boolean {
        return sharedPreferences.getBoolean("BEANS_USER_LOGGED_IN", false)
    }


    fun isPaymentSetup(): Boolean {
        return sharedPreferences.getBoolean("BEANS_USER_PAYMENT_STATUS", false)
    }


    /**
     * Checks if the current user is a dispatcher
     */
    fun isUserDispatcher(): Boolean {
        return sharedPreferences.getBoolean("BEANS_USER_IS_DISPATCHER", false)
    }


    /**
     * Save A URL of that last dispatch
     */
    fun saveDispatchUrl(url: String) {
        editor.putString("LAST_DISPATCH_URL", url).commit()
    }

    /**
     * Saves the dispatcher's credentials and marks the user as a dispatcher
     */
    fun saveDispatcherCredentials(beansDispatcher: BeansDispatcher) {

        // Each put is committed on its own, so this method makes four synchronous writes.
        editor.putString("BEANS_DISPATCHER_ACCOUNT_BUID", beansDispatcher.account_buid)?.commit()
        editor.putString("BEANS_DISPATCHER_USER_BUID", beansDispatcher.user_buid)?.commit()
        editor.putString("BEANS_DISPATCHER_USER_TOKEN", beansDispatcher.user_token)?.commit()
        editor.putBoolean("BEANS_USER_IS_DISPATCHER", true)?.commit()

    }

    /**
     * Saves the users info, update the users locally storage
     */
    fun saveDriverInfo(userInfo: UserDetails) {
        Log.d("UserSession", "saveDriverInfo")

        editor.putString("BEANS_EMAIL", userInfo.email)?.commit()
        // Marks the user logged in even when called directly rather than through saveUserSession.
        editor.putBoolean("BEANS_USER_LOGGED_IN", true)?.commit()
        editor.putString("BEANS_COMPANY_BUID", userInfo.account_buid)?.commit()
        editor.putString("BEANS_LIST_ASSIGNEE_ID", userInfo.list_assignee_id)?.commit()


        if (userInfo.email != null) {
            crashlytics.setCustomKey("email", userInfo.email!!)
        }

        // The payment flag changes only when payment_info is present; otherwise the stored value
        // stays. For example, payment_id null, account_number set and routing_number null stores
        // false.
        userInfo.payment_info?.let {
            // if a driver has a payment id or account and routing number set,  then they have payment info setup
            if (it.payment_id != null || (it.account_number != null && it.routing_number != null)) {
                editor.putBoolean("BEANS_USER_PAYMENT_STATUS", true)?.commit()
            } else {
                editor.putBoolean("BEANS_USER_PAYMENT_STATUS", false)?.commit()
            }
        }

        // A null group_id leaves any earlier group id in place instead of clearing it.
        userInfo.group_id?.let {
            editor.putString("BEANS_GROUP_ID", it)?.commit()
        }

        userInfo.linked_dispatcher?.let {
            saveDispatcherCredentials(it)
        }

    }

    /**
     * Saves the users list-assignee ID
     */
    fun saveListAssigneeId(assignee_id: String) {
        editor.putString("BEANS_LIST_ASSIGNEE_ID", assignee_id).commit()
    }


    /**
     * Save the user's token and details
     */
    fun saveUserSession(authResponse: AuthResponse) {

        Log.d("UserSession", "saveUserSession")

        editor.putString("BEANS_AUTH_TOKEN", authResponse.auth_token)?.commit()
        editor.putString("BEANS_AUTH_TOKEN_EXPIRY_DATE_IN_SECONDS", authResponse.auth_expiration)?.commit()
        editor.putString("BEANS_USER_ID", authResponse.buid)?.commit()
        editor.putBoolean("BEANS_USER_LOGGED_IN", true)?.commit()

        // Crashlytics gets the user id only when buid is non-null, which keeps the !! from
        // throwing.
        if (authResponse.buid != null) {
            crashlytics.setUserId(authResponse.buid!!)
        }

        // The whitelist flag is written only when extra_info exists, so an earlier value otherwise
        // survives.
        authResponse.extra_info?.let {
            editor.putBoolean("BEANS_USER_WHITELISTED", it.is_whitelisted)?.commit()
        }

        authResponse.extra_info?.let {
            // A missing consumer_info stores false, but a missing extra_info leaves the old value.
            val hasPaidSearch = it.consumer_info?.has_paid_search ?: false
            editor.putBoolean("BEANS_HAS_PAID_SEARCH", hasPaidSearch)?.commit()
        }

        // save the driver info into local storage
        authResponse.extra_info?.driver_info?.let {
            saveDriverInfo(it)
        }

        // save the customers info
        authResponse.extra_info?.consumer_info?.let {
            // Consumer info runs after driver info, so when both are present its email, company
            // buid and list assignee id overwrite the driver's.
            saveDriverInfo(it)
        }

    }

    fun setCompanyBuid(company_buid: String) {
        // Writes the same key that saveDriverInfo fills from account_buid, so whichever runs last
        // wins.
        editor.putString("BEANS_COMPANY_BUID", company_buid)?.commit()
    }

    fun setUserGroupId(group_id: String) {
        editor.putString("BEANS_GROUP_ID", group_id)?.commit()
    }


}
