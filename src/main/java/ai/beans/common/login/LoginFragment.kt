/*
 * Signs the user in through either Google Sign-In or FirebaseUI, chosen by the "firebase_login"
 * argument, then calls the Beans auth endpoint and saves the returned session. onCreate reads the
 * arguments and, for the Google path, builds a sign-in client from the given OAuth client id.
 * onCreateView and onViewCreated show and wire only the button for that path. A click starts a
 * sign-in flow whose outcome comes back through onActivityResult, which stores an ID token in the
 * token field before doBeansAuth runs. A successful auth response saves the session and posts
 * LoginEvent on the default EventBus.
 */
package ai.beans.common.login

import ai.beans.common.LoginEvent
import ai.beans.common.R
import ai.beans.common.UserSession.AuthResponse
import ai.beans.common.UserSession.UserSession
import ai.beans.common.networking.BeansCommonNetworkService
import ai.beans.common.networking.Envelope
import ai.beans.common.ui.core.BeansFragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView

import com.firebase.ui.auth.AuthUI
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "LoginFragment"

class LoginFragment : BeansFragment() {

    /**
     * Request codes that route results in onActivityResult; the two values must differ.
     */
    internal val GOOGLE_SIGN_IN = 25
    internal val FIREBASE_SIGN_IN = 26

    var doFirebaseLogin = false
    var logo_drawable_id: Int? = null

    var googleLoginBtn: ImageButton? = null
    var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Filled from the Google account's idToken or the Firebase GetTokenResult just before
     * doBeansAuth is called; it can become null if no ID token was returned.
     */
    var token: String? = ""
    var emailId: String? = ""

    override fun onStop() {
        super.onStop()
        // Passes false to the activity when the screen stops, while the hideBottomBar override
        // below returns true while this fragment is shown.
        mainActivity?.hideBottomBar(false)
    }

    /**
     * Returns true only when the task has succeeded and an account was read, and googleSignIn
     * relies on a false result to launch the interactive sign-in. A task that is not yet complete
     * reports not successful and has no exception, so it also yields false.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>): Boolean {
        Log.d(TAG, "handleSignInResult 1")
        if (completedTask.isSuccessful) {
            try {
                Log.d(TAG, "handleSignInResult")
                // getResult rethrows the task's ApiException, which the catch below turns into
                // false.
                val account = completedTask.getResult(ApiException::class.java)!!
                token = account.idToken
                emailId = account.email
                doBeansAuth(false)
                return true
            } catch (e: ApiException) {
                // The ApiException status code indicates the detailed failure reason.
                e.printStackTrace()
                return false
            }
        } else if (completedTask.getException() != null) {
            Log.d(TAG, completedTask.exception!!.localizedMessage)
            return false
        }
        return false
    }

    private fun handleFirebaseSignInResult(completedTask: Task<GetTokenResult>):Boolean {
        Log.d(TAG, "handleFirebaseSignInResult 1")
        if (completedTask.isSuccessful) {
            // Attaching a success listener to a task that has already succeeded still runs it, so
            // the token is stored and Firebase-mode auth starts.
            completedTask.addOnSuccessListener { token ->
                this.token = token!!.token
                doBeansAuth(true)
            }
        } else if (completedTask.getException() != null) {
            Log.d(TAG, completedTask.exception!!.localizedMessage)
        }
        return true
    }

    private fun doBeansAuth(isFirebaseAuth: Boolean) {
        // The HUD shown here is hidden in both callbacks, so it stays up until the request either
        // answers or fails.
        showHUD()
        BeansCommonNetworkService.BEANS_API!!.auth().enqueue(object :
            Callback<Envelope<AuthResponse>> {
            override fun onResponse(
                call: Call<Envelope<AuthResponse>>,
                response: Response<Envelope<AuthResponse>>
            ) {
                Log.d(TAG, "googleLogInCall onResponse");
                Log.d(TAG, response.message())
                hideHUD()
                // Only HTTP success saves a session; any other status just hides the HUD and
                // leaves the user on this screen.
                if (response.isSuccessful) {
                    Log.d(TAG, "googleLogInCall");
                    // Assumes a successful response always carries an envelope with non-null data,
                    // otherwise this throws.
                    UserSession.saveUserSession(response.body()!!.data!!)
                    EventBus.getDefault().post(LoginEvent)
                }
            }

            override fun onFailure(call: Call<Envelope<AuthResponse>>, t: Throwable) {
                Log.d(TAG, "googleLogInCall failed");
                Log.d(TAG, t.message ?: "");
                hideHUD()
            }

        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment needs an arguments Bundle; without one this line throws.
        doFirebaseLogin = arguments!!.getBoolean("firebase_login", false)
        if(!doFirebaseLogin) {
            // Required on the Google path; a missing or non-String value makes the cast throw.
            val oauthClientId = arguments!!.get("oauth_client_id") as String
            val googleSignInOptions =  GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(oauthClientId)
                    .build()
           mGoogleSignInClient = GoogleSignIn.getClient(mainActivity!!, googleSignInOptions);
        }
        // Null when logo_drawable_id is missing; onCreateView then shows no logo.
        logo_drawable_id = arguments!!.get("logo_drawable_id") as Int?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        val logo:ImageView = view.findViewById(R.id.logo)
        if(logo_drawable_id != null) {
            // Loads the logo only when an id was passed, keeping the layout's default otherwise.
            logo.setImageDrawable(this.context!!.getDrawable(logo_drawable_id!!))
        }
        // Exactly one of the two buttons is made visible, matching the flow wired in
        // onViewCreated.
        if(doFirebaseLogin) {
            val firebaseButton = view.findViewById<Button>(R.id.firebase_login_btn)
            firebaseButton.visibility = View.VISIBLE
        }else {
            val googleButton = view.findViewById<ImageButton>(R.id.google_login_btn)
            googleButton.visibility = View.VISIBLE
        }
        return view
    }

    /**
     * Opens FirebaseUI with email, Google and phone providers; its result returns under
     * FIREBASE_SIGN_IN.
     */
    private fun firebaseSignIn() {
        // Choose authentication providers
        val providers = arrayListOf(
            AuthUI.IdpConfig.EmailBuilder().build(),
            AuthUI.IdpConfig.GoogleBuilder().build(),
            AuthUI.IdpConfig.PhoneBuilder().build())

        // Create and launch sign-in intent
        startActivityForResult(
            AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .build(),
            FIREBASE_SIGN_IN)


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(doFirebaseLogin) {
            // The safe call means a layout without this button simply gets no click handler.
            view.findViewById<Button>(R.id.firebase_login_btn)?.setOnClickListener {
                firebaseSignIn()
            }
        }else {
            view.findViewById<ImageButton>(R.id.google_login_btn)?.setOnClickListener {
                googleSignIn()
            }
        }

    }

    private fun googleSignIn() {
        // Tries a silent sign-in first, falling back to the interactive intent when that does not
        // yield an account right away.
        val alreadySignedIn = mGoogleSignInClient!!.silentSignIn()
        if(!handleSignInResult(alreadySignedIn)) {
            val signInIntent = mGoogleSignInClient!!.signInIntent
            signInIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivityForResult(signInIntent, GOOGLE_SIGN_IN)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GOOGLE_SIGN_IN) {
            Log.d(TAG, "Google SignIn results")
            // Runs whatever the resultCode is; a cancelled or failed sign-in yields a failed task
            // that handleSignInResult turns into false.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }else if(requestCode == FIREBASE_SIGN_IN) {
            // Only RESULT_OK continues, so a cancelled FirebaseUI flow does nothing.
            if (resultCode == Activity.RESULT_OK) {
                val user = FirebaseAuth.getInstance().currentUser;
                if (user != null) {
                    // Passing false requests the cached ID token, which Firebase refreshes only
                    // when it has expired.
                    handleFirebaseSignInResult(user.getIdToken(false))
                }
                user?.getIdToken(false)?.addOnCompleteListener {
                }
            }
        }
    }


    override fun setScreenName() {
        setScreenName("login")
    }

    override fun setTitle() {

    }

    /**
     * True asks the host to hide the bottom bar while the login screen is shown.
     */
    override fun hideBottomBar(): Boolean {
        return true
    }
}
