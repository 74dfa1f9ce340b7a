// Stand-in for Facebook Login's LoginManager (com.facebook.android:facebook-login can't run here: it needs a
// Facebook app id and Facebook's login activity): every login ends as a cancelled sign-in; no user is made,
// unless a test's own call hands in the result of the next login.
package com.facebook.login

import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultRegistryOwner
import com.facebook.CallbackManager
import com.facebook.FacebookCallback

class LoginManager private constructor() {
    private val callbacks = HashMap<CallbackManager, FacebookCallback<LoginResult>>()

    /** Set only by a test's own call: the next login reports this result instead of a cancel. */
    var resultForTest: LoginResult? = null

    fun logIn(owner: ActivityResultRegistryOwner, callbackManager: CallbackManager, permissions: Collection<String>) {
        val result = resultForTest.also { resultForTest = null }
        Handler(Looper.getMainLooper()).post {
            val callback = callbacks.remove(callbackManager)
            if (result != null) callback?.onSuccess(result) else callback?.onCancel()
        }
    }

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        callbacks[callbackManager] = callback
    }

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
