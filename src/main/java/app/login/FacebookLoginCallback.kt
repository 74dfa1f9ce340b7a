/*
 * Receives the result of a Facebook login and turns a success into a Firebase sign-in. On success,
 * the access token becomes a Firebase credential, and the sign-in outcome goes to
 * SignInCompleteListener. On error, the message is written into the shared dialog state, which
 * opens the login screen's error dialog.
 */
package app.login

import androidx.compose.runtime.MutableState
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlin.jvm.internal.Ref

class FacebookLoginCallback(
    private val dialogText: Ref.ObjectRef<MutableState<String>>,
    private val openDialog: Ref.ObjectRef<MutableState<Boolean>>,
    private val analytics: FirebaseAnalytics,
    private val loadDataAfterSocialSignIn: () -> Unit
) : FacebookCallback<LoginResult> {
    /**
     * Cancelling leaves the dialog state untouched, so nothing is shown.
     */
    override fun onCancel() {}

    override fun onError(error: FacebookException) {
        dialogText.element.value = error.localizedMessage
        openDialog.element.value = true
    }

    override fun onSuccess(result: LoginResult) {
        val token = result.accessToken.token
        val credential = FacebookAuthProvider.getCredential(token)
        Firebase.auth.signInWithCredential(credential)
            .addOnCompleteListener(SignInCompleteListener(dialogText, openDialog, analytics, loadDataAfterSocialSignIn, 0))
    }
}
