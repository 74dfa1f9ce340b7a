// Stand-in for firebase-auth's Kotlin extensions (not served): Firebase.auth.
package com.google.firebase.auth

import com.google.firebase.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
