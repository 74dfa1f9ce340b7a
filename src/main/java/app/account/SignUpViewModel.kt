/*
 * Starts creating an e-mail and password account and leaves every follow-up to the sign-up mode of
 * TaskCompleteHandler, which gets the loading flag, analytics, name, dialog state and nav
 * controller. The method returns at once, and the result arrives later on that listener.
 */
package app.account

import com.google.firebase.auth.FirebaseAuth
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.google.firebase.analytics.FirebaseAnalytics

class SignUpViewModel : ViewModel() {

    fun signUpWithEmail(
        email: MutableState<String>,
        password: MutableState<String>,
        loading: MutableState<Boolean>,
        name: MutableState<String>,
        navController: NavController,
        analytics: FirebaseAnalytics,
        dialogText: MutableState<String>,
        openDialog: MutableState<Boolean>
    ) {
        // The e-mail and password are read when this call is made, so later edits to the fields do
        // not change the request.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email.value, password.value)
            .addOnCompleteListener(
                TaskCompleteHandler(
                    loading,
                    analytics,
                    name,
                    dialogText,
                    openDialog,
                    navController
                )
            )
    }
}
