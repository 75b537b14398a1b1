// Stand-in for the Facebook SDK's LoginManager (the SDK can't sign in here): it holds only whether a
// Facebook session is cached, and logOut clears it.
package com.facebook.login

class LoginManager private constructor() {

    var loggedIn: Boolean = false

    fun logOut() {
        // Only the flag; the real logOut also clears the current access token.
        loggedIn = false
    }

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
