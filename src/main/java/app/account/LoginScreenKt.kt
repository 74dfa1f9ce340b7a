/*
 * Renders the sign-in screen and runs the email/password sign-in through Firebase Auth. Both the
 * keyboard Done action and the SIGN IN button check for blank input, call
 * signInWithEmailAndPassword, and on success log a login event, start listenForRedemptions on the
 * view model's session service, then fetch the users/{uid} Firestore document and pass it to
 * UserProfileListener. Failures write a message into the error state and raise openDialog, which
 * the outer Box renders as an alert. The alternate sign-in button's callback fetches the same user
 * document and picks a route from whether it exists. Remembered state (input text, isLoading,
 * error, openDialog) is shared by the callbacks and the overlays drawn after the scrolling column.
 */
package app.account

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.login.LoginScreen as ExternalSignInButton
import app.login.TextField as InputField
import app.login.InputType
import app.login.Caption as LoadingIndicator
import app.theme.SeparatorColor
import app.components.PrimaryButton
import kotlin.jvm.internal.Ref
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import com.beldato.beldato.R
import kotlinx.coroutines.launch

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LoginScreen(navController: NavController?) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so the same
    // LoginViewModel is reused across recompositions.
    val viewModel: LoginViewModel = viewModel()
    val context = LocalContext.current
    
    // Every path below that sets openDialog overwrites this text first, so this initial value is
    // only a fallback.
    val error = remember { mutableStateOf("Sorry, an error occurred; please try again.") }
    val openDialog = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    // The email and password are filled only through the fields' onTextChange callbacks below.
    val emailInput = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current

    val analytics = FirebaseAnalytics.getInstance(context)
    // Log the screen view only once
    val screenLogged = remember { mutableStateOf(false) }
    // The flag is remembered, so the screen_view event fires on the first composition and is
    // skipped on every later recomposition.
    if (!screenLogged.value) {
        analytics.logEvent("screen_view", bundleOf(
            "screen_name" to "LoginScreen",
            "screen_class" to "LoginScreen"
        ))
        screenLogged.value = true
    }

    // With a null NavController, back presses are consumed and nothing happens.
    BackHandler {
        navController?.popBackStack()
    }

    Box {
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .background(Brush.verticalGradient(listOf(Color.Black, Color(0.15f, 0.15f, 0.15f))))
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier.padding(32.dp, 0.dp, 32.dp, 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The logo adds its own padding inside the column's 32 dp side padding.
            Image(
                painterResource(R.drawable.primary_logo),
                "Brewmark Logo",
                Modifier.padding(40.dp, 32.dp, 40.dp, 32.dp)
            )

            InputField(
                InputType.Email,
                modifier = Modifier
                    .padding(horizontal = 32.dp, vertical = 8.dp)
                    .onFocusChanged {
                        // This runs on any focus change, including losing focus, and scrolls to
                        // the bottom so the fields stay above the soft keyboard.
                        coroutineScope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
                    },
                placeholder = { Text("Email") },
                onTextChange = { emailInput.value = it }
            )

            InputField(
                InputType.Password,
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 8.dp)
                    .onFocusChanged {
                        coroutineScope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
                    },
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                    // Both fields must be filled before signing in
                    if (!emailInput.value.isBlank() && !password.value.isBlank()) {
                        // continueWith only receives the finished task, and its return value is
                        // ignored, so success and failure are handled entirely by the state
                        // changes inside the callback.
                        Firebase.auth.signInWithEmailAndPassword(emailInput.value, password.value)
                            .continueWith { task ->
                                if (task.isSuccessful) {
                                    analytics.logEvent(FirebaseAnalytics.Event.LOGIN, null)
                                    // The redemption listener is started before the profile fetch,
                                    // so it runs even if that Firestore read later fails.
                                    viewModel.sessionService.value.listenForRedemptions()
                                    // The listener gets the shared isLoading state, the
                                    // NavController and a Ref that starts as an empty string.
                                    // Without a failure listener here, a failed read does not
                                    // change any state on this screen.
                                    FirebaseFirestore.getInstance().collection("users").document(Firebase.auth.uid.toString()).get().addOnSuccessListener(UserProfileListener(isLoading, navController, Ref.ObjectRef<String>().apply { element = "" }))
                                } else {
                                    // A failure with no localized message shows the generic
                                    // message set above.
                                    error.value = task.exception?.localizedMessage ?: "Sorry, an error occurred; please try again."
                                    openDialog.value = true
                                }
                            }
                    } else {
                        // Blank includes whitespace only, so an email of "  " is rejected here
                        // without calling Firebase.
                        error.value = "Please provide an email and password."
                        openDialog.value = true
                    }
                }),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                placeholder = { Text("Password") },
                onTextChange = { password.value = it }
            )

            // This duplicates the password field's onDone logic step for step, so a change to the
            // sign-in flow has to be made in both places.
            PrimaryButton(text = "SIGN IN", onClick = {
                keyboardController?.hide()
                // Both fields must be filled before signing in
                if (!emailInput.value.isBlank() && !password.value.isBlank()) {
                    Firebase.auth.signInWithEmailAndPassword(emailInput.value, password.value)
                        .continueWith { task ->
                            if (task.isSuccessful) {
                                analytics.logEvent(FirebaseAnalytics.Event.LOGIN, null)
                                viewModel.sessionService.value.listenForRedemptions()
                                FirebaseFirestore.getInstance().collection("users").document(Firebase.auth.uid.toString()).get().addOnSuccessListener(UserProfileListener(isLoading, navController, Ref.ObjectRef<String>().apply { element = "" }))
                            } else {
                                error.value = task.exception?.localizedMessage ?: "Sorry, an error occurred; please try again."
                                openDialog.value = true
                            }
                        }
                } else {
                    error.value = "Please provide an email and password."
                    openDialog.value = true
                }
            })

            Row(
                modifier = Modifier.padding(0.dp, 8.dp, 0.dp, 0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // NavController.navigate(route) throws if no destination with this route is
                // registered in the graph.
                TextButton(onClick = { navController?.navigate("register_screen") }) {
                    Text("Register")
                }
                // A middle dot separates the two text links.
                Text("\u00b7", style = TextStyle(color = SeparatorColor))
                TextButton(onClick = { navController?.navigate("forgot_screen") }) {
                    Text("Forgot Password?")
                }
            }
        }

        // The trailing lambda is the only code shown for this button. It sets isLoading before the
        // Firestore read and clears it in both outcomes.
        ExternalSignInButton(false, navController) {
            // Unlike the email path, this builds a new LoginViewModel directly rather than using
            // the one from viewModel().
            LoginViewModel().sessionService.value.listenForRedemptions()
            isLoading.value = true
            // For example, an existing user document gives "map_screen", and a missing document or
            // a failed read gives "register_screen".
            var route = ""
            val task = FirebaseFirestore.getInstance().collection("users")
                .document(Firebase.auth.uid.toString()).get()
            task.addOnSuccessListener { document ->
                route = if (document.exists()) "map_screen" else "register_screen"
                isLoading.value = false
                // Only the existing-user case goes through UserProfileListener, which is called
                // directly with the document. A new user goes straight to registration.
                if (route == "map_screen") UserProfileListener(isLoading, navController, Ref.ObjectRef<String>().apply { element = "" }).invoke(document) else navController?.navigate(route)
            }
            // A completed Firestore task fires either its success or its failure listeners, so
            // exactly one of these two branches runs.
            task.addOnFailureListener {
                isLoading.value = false
                navController?.navigate("register_screen")
            }
        }

    }

        // Placed after the column in the same Box, the indicator is drawn on top of the form while
        // isLoading is true.
        if (isLoading.value) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                LoadingIndicator(Modifier.padding(horizontal = 8.dp, vertical = 4.dp), "Creating Account")
            }
        }

        // Dismissing the dialog or pressing OK only clears openDialog. The error text stays until
        // the next failure replaces it.
        if (openDialog.value) {
            AlertDialog(
                onDismissRequest = { openDialog.value = false },
                confirmButton = {
                    Button(onClick = { openDialog.value = false }) {
                        Text("OK")
                    }
                },
                title = { Text("Error") },
                text = { Text(error.value) }
            )
        }
    }
}
