/*
 * Shows a profile form (first name, last name, phone, team id, email) and sends edits back to the
 * server. onCreateView binds the views and the sign-out panel. onViewCreated wires the Cancel and
 * Submit toolbar buttons, then either fetches the profile or fills the form from an existing
 * userInfo. userInfo is the state shared by fetchUserInfo, postUserInfo and populateFields. Each
 * network call runs on Dispatchers.IO and is awaited from a main-thread MainScope coroutine, with
 * a HUD shown while it runs.
 */
package ai.beans.consumer.fragment.profile

import ai.beans.common.UserSession.UserSession
import ai.beans.common.ui.core.BeansFragment
import ai.beans.consumer.R
import ai.beans.consumer.events.ClearMap
import ai.beans.consumer.events.Logout
import ai.beans.consumer.networking.getDriverInfo
import ai.beans.consumer.networking.postDriverInfo
import ai.beans.consumer.pojo.ConsumerDetails
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ProfileFragment : BeansFragment() {
    var firstName: EditText? = null
    var lastName: EditText? = null
    var phoneNumber: EditText? = null
    var teamId: EditText? = null
    var signoutBtn: RelativeLayout? = null

    var displayemail: TextView? = null
    var cancelBtn: TextView? = null

    var doneBtn: TextView? = null
    /**
     * Filled only by a successful fetch or post response; if it is still null when the view is
     * created, onViewCreated fetches it before filling the form.
     */
    var userInfo: ConsumerDetails? = null


    /**
     * Also runs when userInfo is still null, as after a failed fetch, so each field receives a
     * null value; the sign-out panel is only made visible here.
     */
    private fun populateFields() {
        signoutBtn?.visibility = View.VISIBLE
        Log.d("profile", "update UI")
        if(userInfo == null) {
            Log.d("profile", "too early!")
        }
        firstName?.setText(userInfo?.name)
        lastName?.setText(userInfo?.last_name)
        phoneNumber?.setText(userInfo?.mobile_number)
        teamId?.setText(userInfo?.group_id)
        displayemail?.setText(userInfo?.contact_email)
    }

    override fun hideBottomBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =  inflater.inflate(R.layout.fragment_user_profile, container, false)
        firstName = view.findViewById(R.id.firstName)
        lastName = view.findViewById(R.id.lastName)
        phoneNumber = view.findViewById(R.id.phone)
        teamId = view.findViewById(R.id.teamId)
        signoutBtn = view.findViewById(R.id.signout_panel)

        displayemail = view.findViewById(R.id.display_email)

        // Navigates back first, then posts ClearMap before Logout on the default EventBus.
        signoutBtn?.setOnClickListener{
            mainActivity?.onBackPressed()
            EventBus.getDefault().post(ClearMap())
            EventBus.getDefault().post(Logout())
        }


        return view
    }

    override fun onResume() {

        super.onResume()
    }

    override fun setScreenName() {
        setScreenName("profile")
    }

    override fun setTitle() {
        val toolbar = this.toolbar
        val title  = toolbar?.title
        title?.text = getString(R.string.account_screen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLeftToolbarButton("Cancel") {
            mainActivity?.onBackPressed()
        }
        // The outer coroutine runs on the main thread, so hideHUD and onBackPressed run there
        // after the IO post ends; the screen closes whether or not the server reported success,
        // but a thrown error leaves the HUD up.
        setRightToolbarButton("Submit") {
            showHUD("Submitting Profile...")
            MainScope().launch {
                    val defer =  MainScope().async {
                        postUserInfo()
                    }
                    defer.await()
                    hideHUD()
                    mainActivity?.onBackPressed()
            }
        }
        // A fresh fragment normally has no userInfo, so the first display always goes through the
        // server fetch before populateFields.
        if(userInfo == null) {
            MainScope().launch {
                Log.d("profile", "get user from server")
                showHUD("Loading Profile...")
                val defer =  MainScope().async {
                    fetchUserInfo()
                }
                Log.d("profile", "before await")
                defer.await()
                Log.d("profile", "after await")
                hideHUD()
                populateFields()
                Log.d("profile", "all done")
            }
        }
        else{
            populateFields()
        }
        Log.d("profile", "main thread")
    }

    /**
     * Suspends until the IO job finishes; an unsuccessful response leaves userInfo unchanged, so
     * the form is then filled from whatever it held, null on a first load.
     */
    suspend fun fetchUserInfo() {
        Log.d("profile", "calling api")
        var job = MainScope().async(Dispatchers.IO) {
            // Throws if UserSession.getUserId() is null, failing the IO coroutine; await() in the
            // caller then rethrows, so the HUD stays up and populateFields never runs.
            val response = getDriverInfo(UserSession.getUserId()!!)
            if(response.success) {
                    userInfo = response.data
                Log.d("profile", "got response")
            }
        }
        job.await()
    }
    suspend fun postUserInfo() {
        // Built from the current on-screen text; the email is read back from the display TextView
        // rather than an EditText.
        val details = ConsumerDetails()
        details.name = firstName?.text.toString()
        details.last_name = lastName?.text.toString()
        details.mobile_number = phoneNumber?.text.toString()
        details.contact_email = displayemail?.text.toString()
        details.group_id = teamId?.text.toString()
        // On success the server's returned details replace userInfo, so a later populateFields
        // shows the saved values rather than the typed ones.
        var job = MainScope().async(Dispatchers.IO) {
            val response = postDriverInfo(details)
            if(response.success) {
                userInfo = response.data
                Log.d("profile", "got response")
            }
        }
        job.await()
    }
}
