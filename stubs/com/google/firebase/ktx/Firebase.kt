// Stand-in for Firebase's ktx entry object, the receiver of the Firebase.remoteConfig extension.
package com.google.firebase.ktx

object Firebase
