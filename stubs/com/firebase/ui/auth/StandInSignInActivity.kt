// Stand-in for FirebaseUI's sign-in screen: one e-mail field and a button; a non-blank e-mail signs
// that user into the FirebaseAuth stand-in and returns RESULT_OK, back returns RESULT_CANCELED.
package com.firebase.ui.auth

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.google.firebase.auth.FirebaseAuth

class StandInSignInActivity : Activity() {

    lateinit var email: EditText
    lateinit var signIn: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        email = EditText(this)
        email.hint = "E-mail"
        email.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        signIn = Button(this)
        signIn.text = "Sign in"
        signIn.setOnClickListener {
            val address = email.text.toString().trim()
            // Any non-blank text signs in, with no address format check and no password.
            // FirebaseUI's e-mail flow checks the address and asks for a password.
            if (address.isNotEmpty()) {
                FirebaseAuth.getInstance().signIn(address)
                setResult(RESULT_OK)
                finish()
            }
        }
        val form = LinearLayout(this)
        form.orientation = LinearLayout.VERTICAL
        form.setPadding(48, 48, 48, 48)
        form.addView(email)
        form.addView(signIn)
        setContentView(form)
        setResult(RESULT_CANCELED)
    }

    companion object {
        const val ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN"
        const val EXTRA_PROVIDERS = "providers"
    }
}
