// Stand-in for Firebase Auth: a user exists only after signIn (called by the sign-in stand-in or a
// test); its ID token is "user:<email>", which the stand-in API server reads.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    fun signIn(email: String): FirebaseUser {
        val user = FirebaseUser(email, email)
        currentUser = user
        return user
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class FirebaseUser(val uid: String, val email: String) {
    /**
     * forceRefresh is ignored; the token never fails or expires.
     */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = Tasks.forResult(GetTokenResult("user:$email"))
}

class GetTokenResult(val token: String?)
