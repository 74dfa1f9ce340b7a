/*
 * Shows a screen that asks for an email address and asks Firebase Authentication to send a
 * password reset email, then reports the outcome in an alert dialog. Three remembered states
 * connect the parts: the text field writes the email, and the button handler or the task's
 * completion listener writes the dialog text and then sets the open flag. Recomposition then shows
 * the AlertDialog while that flag is true, and its buttons clear it. A fourth remembered flag
 * keeps screen logging to one call.
 */
package app.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.BackTopBar as BackAction
import app.login.InputType
import app.login.TextField
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import app.components.PrimaryButton as ActionButton
import app.core.GeoUtils
import androidx.navigation.NavController
import ui.theme.AppFonts

@Composable
fun ForgotPasswordScreen( navController: NavController? ) {
    // Holds the latest text field value and stays empty until the user types.
    var email = remember { mutableStateOf("") }
    // This default is overwritten before every path that opens the dialog.
    var dialogText = remember { mutableStateOf("Sorry, please try again.") }
    var openDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current
    var screenLogged = remember { mutableStateOf(false) }
    // Because the flag is remembered, the screen is logged on the first composition only and not
    // on each recomposition; it logs again only if the composable leaves and re-enters
    // composition.
    if(!screenLogged.value) {
        GeoUtils.logScreen(context, "ForgotPassword", "ForgotPasswordScreen")
        screenLogged.value = true
    }

    Column( modifier = Modifier.background(Color( 0.97f, 0.97f, 0.97f)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With a null controller, the back action does nothing.
        BackAction { navController?.navigateUp() }

        Column(
            modifier = Modifier.padding( horizontal = 32.dp, vertical = 32.dp ),
            horizontalAlignment = Alignment.CenterHorizontally
        )
        {
            Text(
                text = "Reset your password",
                fontWeight = FontWeight.Bold,
                fontSize = 24.sp
            )
            Text(
                text = "Enter the email address associated with your account, and we'll email you a link to reset your password.",
                modifier = Modifier.padding( vertical = 16.dp),
                color = Color.Black,
                fontSize = 12.sp,
                fontFamily = AppFonts.fontFamily,
            )
            TextField( InputType.Email, placeholder = { Text(text = "Email") }
            ) {
                    // Each edit replaces the stored email, so the button always reads the current
                    // text.
                    value -> email.value = value
            }
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                ActionButton(text = "SEND RESET LINK") {
                    // An empty or whitespace-only entry is rejected here with no network call; any
                    // other value, including one with surrounding spaces, is sent untrimmed.
                    val errored = email.value.isBlank()
                    if( errored ) {
                        dialogText.value = "Please provide an email address."
                        openDialog.value = true
                    }
                    else{
                        // The listener runs asynchronously once the task finishes, possibly after
                        // several recompositions, and writes through the remembered states.
                        Firebase.auth.sendPasswordResetEmail(email.value)
                            .addOnCompleteListener { task ->
                                if( !task.isSuccessful ) {
                                    // If the task has no exception or the exception has no
                                    // message, toString on the null turns it into the text "null".
                                    dialogText.value = task.exception?.message.toString()
                                    openDialog.value = true
                                }
                                else{
                                    // The same text appears whether or not an account exists for
                                    // the address.
                                    dialogText.value = "If the email address you entered is tied to an account, you'll receive an email shortly."
                                    openDialog.value = true
                                }
                            }
                    }
                }
            }

            // The dialog exists only while the flag is true; OK and dismissing outside both clear
            // it, and the next recomposition removes it.
            if( openDialog.value == true ) {
                AlertDialog(
                    confirmButton = {
                        Button(
                            { openDialog.value = false }
                        ) {
                            Text(text = "OK")
                        }
                    },
                    onDismissRequest = { openDialog.value = false },
                    title = { Text(text = "Reset password") },
                    text = { Text(text = dialogText.value) },
                )
            }
        }
    }
}
