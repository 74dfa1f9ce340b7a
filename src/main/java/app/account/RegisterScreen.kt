/*
 * Builds the account-creation screen as one composable that keeps the name, email, password,
 * loading and error-dialog values in remembered MutableState holders. Sign-up can start from the
 * keyboard's Go action on the password field or from the NEXT button. Both paths hide the
 * keyboard, check the three fields, set loading and pass the holders to
 * SignUpViewModel.signUpWithEmail. The error dialog reads errorMessage and showErrorDialog, which
 * the button's check sets and which are also given to the view model. A LoginScreen embedded below
 * the form offers social sign-in, and its callback loads the user's Firestore document while
 * toggling the same loading flag that shows the caption.
 */
package app.account

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.ColorPalette
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import androidx.navigation.NavController
import kotlinx.coroutines.launch
import ui.theme.AppFonts.RobotoCondensed
import app.components.BackTopBar as BackHeader
import app.components.PrimaryButton as ButtonComposable
import app.login.Caption
import app.login.LoginScreen

@OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
@Composable
fun RegisterScreen(navController: NavController?) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so recomposition
    // reuses it, while the remember-based holders below are kept only while this composable stays
    // in composition.
    val viewModel: SignUpViewModel = viewModel()
    // Default text for the dialog; the NEXT button's check overwrites it, and the holder also goes
    // to signUpWithEmail.
    val errorMessage = remember { mutableStateOf("Sorry, an error occurred; please try again.") }
    val showErrorDialog = remember { mutableStateOf(false) }
    val fullName = remember { mutableStateOf("") }
    // Email input text, passed as the first holder to signUpWithEmail.
    val emailAddressIttsBugLoc = remember { mutableStateOf("") }
    val userPassword = remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    val accountCreationListState = rememberScrollState()
    val signUpCoroutineScope = rememberCoroutineScope()
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val loading = remember { mutableStateOf(false) }
    // Nullable software keyboard controller; every use goes through ?. so hiding is skipped when
    // none is available.
    val loginFormButton = LocalSoftwareKeyboardController.current

    val registerAnalytics = FirebaseAnalytics.getInstance(LocalContext.current)
    val hasRegisterBeenViewed = remember { mutableStateOf(false) }
    // The remembered flag limits the screen_view event to one per composition of this screen:
    // typing recomposes without logging again, but leaving and re-entering starts with a fresh
    // false flag and logs again.
    if (!hasRegisterBeenViewed.value) {
        registerAnalytics.logEvent(
            "screen_view",
            bundleOf("screen_name" to "Register", "screen_class" to "RegisterScreen")
        )
        hasRegisterBeenViewed.value = true
    }

    // The outer column scrolls, so the form plus the embedded LoginScreen can be taller than the
    // screen; bringIntoView works through this scroll.
    Column(
        modifier = Modifier.fillMaxSize().background(color = ColorPalette.lightGray)
            .verticalScroll(accountCreationListState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.background(color = ColorPalette.surfaceColor, shape = RectangleShape)
        ) {
            // With a null navController the back action does nothing.
            BackHeader(onBackClick = { navController?.popBackStack() })

            // The requester is attached to this whole form column, so a focused field asks for the
            // entire column to be scrolled into view, not just that field.
            Column(
                modifier = Modifier.padding(start = 32.dp, top = 32.dp, end = 32.dp)
                    .bringIntoViewRequester(bringIntoViewRequester),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "Create your account",
                    modifier = Modifier.padding(bottom = 16.dp),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = RobotoCondensed
                )

                TextField(
                    value = fullName.value,
                    onValueChange = { fullName.value = it },
                    modifier = Modifier.onFocusEvent {
                        // Focus events arrive on both gaining and losing focus; only gaining
                        // scrolls. bringIntoView suspends, so it runs in the composition-bound
                        // coroutine scope.
                        if (it.isFocused) {
                            signUpCoroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                        }
                    },
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontFamily = RobotoCondensed
                    ),
                    label = { Text("Full Name") },
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        imeAction = ImeAction.Next
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = Color.White,
                        backgroundColor = ColorPalette.surfaceColor
                    )
                )

                // Email keyboard with no auto-capitalization; the empty KeyboardActions() supplies
                // no custom handler.
                TextField(
                    value = emailAddressIttsBugLoc.value,
                    onValueChange = { emailAddressIttsBugLoc.value = it },
                    modifier = Modifier.onFocusEvent {
                        if (it.isFocused) {
                            signUpCoroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                        }
                    },
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontFamily = RobotoCondensed
                    ),
                    label = { Text("Email") },
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.None,
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(),
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = Color.White,
                        backgroundColor = ColorPalette.surfaceColor
                    )
                )

                // Characters are masked by PasswordVisualTransformation, and the Go key starts
                // sign-up.
                TextField(
                    value = userPassword.value,
                    onValueChange = { userPassword.value = it },
                    modifier = Modifier.onFocusEvent {
                        if (it.isFocused) {
                            signUpCoroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                        }
                    },
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontFamily = RobotoCondensed
                    ),
                    label = { Text("Password") },
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Go
                    ),
                    keyboardActions = KeyboardActions(onGo = {
                        loginFormButton?.hide()
                        if (fullName.value.isNotEmpty() &&
                            emailAddressIttsBugLoc.value.isNotEmpty() &&
                            userPassword.value.isNotEmpty()
                        ) {
                            // Loading is raised before the call so the caption appears at once;
                            // this screen does not clear it on this path, and the holder itself is
                            // passed to signUpWithEmail.
                            loading.value = true
                            // The MutableState holders themselves, not their current strings, are
                            // passed, so the view model can read and write them.
                            viewModel.signUpWithEmail(
                                emailAddressIttsBugLoc,
                                userPassword,
                                loading,
                                fullName,
                                navController!!,
                                registerAnalytics,
                                errorMessage,
                                showErrorDialog
                            )
                        } else {
                            // The Go path only clears focus when a field is empty, with no dialog;
                            // it checks isNotEmpty, so a field of only spaces counts as filled
                            // here, e.g. a name of " " passes Go but is refused by NEXT.
                            focusManager.clearFocus()
                        }
                    }),
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = Color.White,
                        backgroundColor = ColorPalette.surfaceColor
                    )
                )

                // Same submit as the Go key, but the check uses isBlank, so whitespace-only fields
                // count as empty.
                ButtonComposable(
                    text = "NEXT",
                    onClick = {
                        loginFormButton?.hide()
                        if (!fullName.value.isBlank() &&
                            !emailAddressIttsBugLoc.value.isBlank() &&
                            !userPassword.value.isBlank()
                        ) {
                            // Set before the call for the same reason as on the Go path.
                            loading.value = true
                            viewModel.signUpWithEmail(
                                emailAddressIttsBugLoc,
                                userPassword,
                                loading,
                                fullName,
                                navController!!,
                                registerAnalytics,
                                errorMessage,
                                showErrorDialog
                            )
                        } else {
                            // Replaces the default text; it stays in errorMessage for later dialog
                            // openings until something writes it again.
                            errorMessage.value = "Please provide your full name, email, and password."
                            // Opening the dialog is just this flag flip; the dialog block below is
                            // composed on the next recomposition.
                            showErrorDialog.value = true
                        }
                    }
                )

                // Same action as the header's back button: pops the back stack, or does nothing
                // when navController is null.
                TextButton(
                    onClick = { navController?.popBackStack() }
                ) {
                    Text("Already have an account?")
                }
            }
        }

        // LoginScreen is reused below the form in its dark theme; after a social sign-in its
        // callback reads the users document keyed by the current auth uid.
        LoginScreen(
            darkTheme = true,
            navController = navController,
            loadDataAfterSocialSignIn = {
                loading.value = true
                var userName = ""
                val userRef = FirebaseFirestore.getInstance().collection("users")
                    .document(Firebase.auth.uid.toString())

                userRef.get().addOnSuccessListener { document ->
                    userName = document.getString("name").orEmpty()
                    // Success and failure both clear loading, so the caption goes away however the
                    // read ends.
                    loading.value = false
                }.addOnFailureListener {
                    // Failure also clears loading, so a failed read does not leave the caption
                    // showing.
                    loading.value = false
                }
            }
        )

        // The dialog exists only while the flag is true; both dismissing it and tapping OK set the
        // flag false, which removes it.
        if (showErrorDialog.value) {
            AlertDialog(
                onDismissRequest = { showErrorDialog.value = false },
                confirmButton = {
                    Button(onClick = { showErrorDialog.value = false }) {
                        Text("OK")
                    }
                },
                title = { Text("Error") },
                text = { Text(errorMessage.value) }
            )
        }
    }

    // Full-screen overlay shown while the account is being created
    if (loading.value) {
        // Shown while loading is true, whether it was set by either sign-up path or by the
        // social-sign-in callback; the parent layout places this Box.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The caption text is fixed, so it also reads Creating Account during the profile
            // lookup after a social sign-in.
            Caption(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                text = "Creating Account"
            )
        }
    }
}
