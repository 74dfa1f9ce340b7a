// Stand-in for firebase-auth-ktx (not served): Firebase.auth and userProfileChangeRequest { } on the ktx Firebase.
package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.ktx.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()

fun userProfileChangeRequest(init: UserProfileChangeRequest.Builder.() -> Unit): UserProfileChangeRequest =
    UserProfileChangeRequest.Builder().apply(init).build()
