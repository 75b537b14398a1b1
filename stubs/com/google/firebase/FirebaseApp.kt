// Stand-in for Firebase's FirebaseApp (Firebase can't run here): initializeApp keeps the app context.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        private var app: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? {
            // Always succeeds; the SDK returns null without Firebase options.
            if (app == null) app = FirebaseApp(context.applicationContext)
            return app
        }
    }
}
