// Stand-in for FirebaseUI Auth (not served): the sign-in intent opens StandInSignInActivity, a plain
// e-mail form that signs that user into the FirebaseAuth stand-in; signOut signs the user out.
package com.firebase.ui.auth

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth

class AuthUI private constructor() {

    class IdpConfig private constructor(val providerId: String) {
        class EmailBuilder {
            fun build() = IdpConfig("password")
        }

        class GoogleBuilder {
            fun build() = IdpConfig("google.com")
        }

        class PhoneBuilder {
            fun build() = IdpConfig("phone")
        }
    }

    class SignInIntentBuilder {
        private var providers: List<IdpConfig> = emptyList()

        fun setAvailableProviders(providers: List<IdpConfig>): SignInIntentBuilder {
            this.providers = providers
            return this
        }

        fun build(): Intent = Intent(StandInSignInActivity.ACTION_SIGN_IN)
            .putExtra(StandInSignInActivity.EXTRA_PROVIDERS, providers.map { it.providerId }.toTypedArray())
    }

    fun createSignInIntentBuilder() = SignInIntentBuilder()

    fun signOut(context: Context): Task<Void?> {
        // Completes at once; the real signOut finishes later and also leaves the identity
        // providers.
        FirebaseAuth.getInstance().signOut()
        return Tasks.forResult(null)
    }

    companion object {
        private val instance = AuthUI()

        @JvmStatic
        fun getInstance(): AuthUI = instance
    }
}
