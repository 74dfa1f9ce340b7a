/*
 * Renders the account setup step, where a signed-in user enters a zip code, confirms they are 21
 * or older and agrees to the terms, and then saves the zip to their Firestore user document. The
 * checkbox and text field values live in remembered MutableState holders, and the NEXT button
 * reads them when it is clicked. A single Notice dialog is shared by several paths: the info link
 * and the validation branch each write its message state and then set its visibility flag. The
 * Firestore write is asynchronous, so the loading overlay is switched on before the write starts,
 * and the write's completion is handed to a listener that gets the same state holders.
 */
package app.account

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.firebase.Firebase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.auth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import app.components.BackTopBar
import app.login.Caption as LoadingIndicator
import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.OnCompleteListener
import kotlin.jvm.internal.Ref
import app.components.PrimaryButton
import app.core.GeoUtils
import app.theme.ColorPalette
import ui.theme.AppFonts

/**
 * The NavController is nullable so the screen can be composed without navigation. Every navigation
 * call here goes through ?. and does nothing when it is null.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SetupScreen(navController: NavController?){
    val uriHandler = LocalUriHandler.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    // This remembered flag limits screen logging to once while the composable stays in
    // composition. Recompositions see true and skip the call, but leaving the screen and coming
    // back resets the flag and logs again.
    var screenLogged by remember { mutableStateOf(false) }
    if(!screenLogged) {
        GeoUtils.logScreen(
            context,
            "Setup",
            "SetupScreen"
        )
        screenLogged = true
    }
    val isOver21 = remember { mutableStateOf(false) }
    val agreedToTerms = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    val zip = remember { mutableStateOf("") }
    // Holds the text for the shared Notice dialog. It starts as a generic error, and the info link
    // or the validation branch overwrites it before the dialog is shown.
    val errorMessages = remember { mutableStateOf("Sorry, an error occurred; please try again.") }
    val isInfoDialogVisible = remember { mutableStateOf(false) }
    // Each link annotation is tagged with the link's name and holds the URL to open
    val annotatedString = buildAnnotatedString {
        append("I agree to the ")
        // This range points at "terms of use", which is appended last. Lookups run only against
        // the finished string, so registering the range early still finds that text.
        addStringAnnotation(
            tag = "Terms of Use",
            annotation = "https://app.example/pages/terms-of-use",
            start = 32,
            end = 44
        )
        withStyle(SpanStyle(color = Color.Black, textDecoration = TextDecoration.Underline)) {
            append("privacy policy")
        }
        append(" & ")
        addStringAnnotation(
            tag = "Privacy Policy",
            annotation = "https://app.example/pages/privacy-policy",
            start = 15,
            end = 29
        )
        withStyle(SpanStyle(color = Color.Black, textDecoration = TextDecoration.Underline)) {
            append("terms of use")
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.Background, RectangleShape)
    ) {
        BackTopBar(onBackClick = { navController?.popBackStack() })

        Column(
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                text = "Finish account set up",
                modifier = Modifier.padding(bottom = 16.dp),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
            )
            // Input longer than five characters is dropped whole rather than truncated, so pasting
            // "123456" leaves the previous value in place. The number keyboard is only a hint, and
            // onValueChange does not reject non-digit characters.
            OutlinedTextField(
                value = zip.value,
                onValueChange = {
                    if (it.length <= 5)
                        zip.value = it
                },
                modifier = Modifier.onFocusChanged(ClearFocusAction),
                textStyle = TextStyle(
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontFamily = AppFonts.BodyFont
                ),
                label = { Text(text = "Zip Code") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                    }
                ),
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = Color.Black,
                    backgroundColor = ColorPalette.Background
                )
            )
            // Reuses the Notice dialog for an explanation by swapping its message before showing
            // it. That text stays in place until another path overwrites it.
            Text(
                text = "What's this information used for?",
                modifier = Modifier.clickable {
                    errorMessages.value = "This information is used for sales tax purposes."
                    isInfoDialogVisible.value = true
                },
                style = TextStyle(
                    color = ColorPalette.LinkText,
                    fontFamily = AppFonts.BodyFont
                )
            )

            Column(
                modifier = Modifier.padding(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(
                        checked = isOver21.value,
                        onCheckedChange = { isOver21.value = it },
                        colors = CheckboxDefaults.colors(checkedColor = ColorPalette.Primary)
                    )
                    Text(text = "I am 21 years of age or older.")
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(
                        checked = agreedToTerms.value,
                        onCheckedChange = { agreedToTerms.value = it },
                        colors = CheckboxDefaults.colors(checkedColor = ColorPalette.Primary)
                    )
                    // A tap is matched by its character offset against each tag's range. The
                    // ranges 15–29 and 32–44 do not overlap, so at most one of the two lookups
                    // opens a URL, and taps on the plain text open nothing.
                    ClickableText(
                        text = annotatedString,
                        onClick = { offset ->
                            // Open the privacy policy or terms of use link under the tapped offset
                            annotatedString.getStringAnnotations("Privacy Policy", offset, offset)
                                .firstOrNull()
                                ?.let { uriHandler.openUri(it.item) }
                            annotatedString.getStringAnnotations("Terms of Use", offset, offset)
                                .firstOrNull()
                                ?.let { uriHandler.openUri(it.item) }
                        }
                    )
                }
            }

            PrimaryButton(
                text = "NEXT",
                onClick = {
                    try{
                        keyboardController?.hide()
                        val user = Firebase.auth.currentUser
                        // All three conditions must hold. isNotBlank rejects an empty or all-space
                        // zip, but a partial value such as "123" still passes.
                        if (isOver21.value && agreedToTerms.value && zip.value.isNotBlank()) {
                            // Without a Firebase user there is no uid to write under, so the
                            // session is cleared and the user is sent to the login route instead.
                            if(user == null){
                                FirebaseAuth.getInstance().signOut()
                                navController?.navigate("login_register_screen")
                            }else {
                                // The overlay is turned on before the asynchronous write starts.
                                // Nothing in this function sets it back to false; the listener
                                // below is handed this same state.
                                isLoading.value = true
                                // Removes every whitespace character, so " 12 34" is stored as
                                // "1234". The field has already capped the raw input at five
                                // characters.
                                val textFieldValueControl = zip.value.filter { !it.isWhitespace() }
                                val newUserData = hashMapOf<String, Any>(
                                    "zip" to textFieldValueControl,
                                )
                                // A merge writes only the zip field into users/<uid>. It leaves
                                // any other fields of an existing document untouched and creates
                                // the document if it is absent. Completion goes to a
                                // PaymentTaskListener built with the loading flag, the nav
                                // controller, the message and dialog states wrapped in
                                // Ref.ObjectRef holders, and 0, cast to OnCompleteListener<Void>.
                                FirebaseFirestore.getInstance().collection("users")
                                    .document(user.uid)
                                    .set(newUserData, SetOptions.merge())
                                    .addOnCompleteListener(
                                        PaymentTaskListener(
                                            isLoading,
                                            navController,
                                            Ref.ObjectRef<MutableState<String>>().apply { element = errorMessages },
                                            Ref.ObjectRef<MutableState<Boolean>>().apply { element = isInfoDialogVisible },
                                            0
                                        ) as OnCompleteListener<Void>
                                    )
                            }
                        } else {
                            // One message covers every combination of unmet conditions, so the
                            // dialog does not say which check failed.
                            errorMessages.value =
                                "Please make sure to check both boxes, in addition to your city and zip."
                            isInfoDialogVisible.value = true
                        }
                    }catch (e:Exception){
                        // Only exceptions thrown while starting the work are caught and logged
                        // here. A Firestore write that fails does so later and reaches the
                        // completion listener, not this block.
                        Log.e("Setup Screen","setup error ${e.localizedMessage}")
                    }
                }
            )

            // Tapping outside the dialog and pressing OK both clear the same flag. The message
            // text stays as it was until a path sets it again.
            if (isInfoDialogVisible.value) {
                AlertDialog(
                    onDismissRequest = { isInfoDialogVisible.value = false },
                    confirmButton = {
                        TextButton(onClick = { isInfoDialogVisible.value = false }) {
                            Text(text = "OK")
                        }
                    },
                    title = {
                        Text(text = "Notice")
                    },
                    text = {
                        Text(errorMessages.value)
                    }
                )
            }

            // Shown while isLoading is true. It sits below the button as the last child of the
            // same padded column, not over the form.
            if (isLoading.value) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    LoadingIndicator(
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                        text = "Creating Account"
                    )
                }
            }
        }
    }

}
