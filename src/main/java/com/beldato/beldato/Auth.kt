package com.beldato.beldato

import com.google.firebase.auth.FirebaseAuth

/** Firebase Auth, as the photo and history code names it. */
val auth: FirebaseAuth get() = FirebaseAuth.getInstance()
