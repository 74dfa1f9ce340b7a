/*
 * Draws the social login screen with Facebook and Google buttons and an error dialog, and routes
 * each provider's result back into shared Compose state. The dialog message and its visibility
 * live in two remembered MutableStates wrapped in Ref holders. The screen, FacebookLoginCallback,
 * the Google listener and DismissDialogAction all write to these same holders, and setting the
 * flag to true makes the next recomposition show the dialog. Facebook results arrive through a
 * CallbackManager and Google results through an activity-result launcher, and a successful sign-in
 * ends in loadDataAfterSocialSignIn.
 */
package app.login

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.beldato.beldato.R
import app.account.PaymentTaskListener as GoogleLoginCallback
import androidx.navigation.NavController
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref
import app.theme.ColorPalette.offWhite as Color_Default_Background
import app.theme.ColorPalette.nearBlack as Color_Default_Background_Dark
import ui.theme.AppFonts

@Composable
fun LoginScreen(
    darkTheme: Boolean = false,
    navController: NavController?,
    loadDataAfterSocialSignIn: () -> Unit
) {

    // With darkTheme true, the screen uses Color_Default_Background and black text; otherwise it
    // uses Color_Default_Background_Dark and white text.
    val backgroundColor = if (darkTheme) Color_Default_Background else Color_Default_Background_Dark
    val textColor = if (darkTheme) Color.Black else Color.White
    // The Ref holder is new on every composition, but its element is the remembered state.
    // Callbacks created in any composition therefore write to the one MutableState that this
    // function reads.
    val dialogText = Ref.ObjectRef<MutableState<String>>()
    dialogText.element = remember { mutableStateOf("Sorry, an error occurred; please try again.") }
    val openDialog = Ref.ObjectRef<MutableState<Boolean>>()
    openDialog.element = remember { mutableStateOf(false) }
    // This value is passed to requestIdToken below, so the returned Google account is asked to
    // carry an ID token issued for this client ID.
    val webClientId = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
    val context = LocalContext.current
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    // Receives the result of the Google sign-in intent started by the second button. The launcher
    // must be registered during composition, which is why it is created here rather than inside
    // onClick.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        // Only an OK result with a non-null intent is parsed; a cancelled flow or missing data
        // falls to the else branch and shows the generic error.
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            // The account task is handed to GoogleLoginCallback with the same dialog holders,
            // analytics and post-sign-in callback, cast to the listener type the task expects.
            GoogleSignIn.getSignedInAccountFromIntent(data)
                .addOnCompleteListener(GoogleLoginCallback(dialogText, openDialog, firebaseAnalytics, loadDataAfterSocialSignIn) as OnCompleteListener<GoogleSignInAccount>)
        } else {
            dialogText.element.value = "Sorry, an error occurred, please try again."
            openDialog.element.value = true
        }
    }

    Column(
        modifier = Modifier
            .background(backgroundColor)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Continue with social",
            modifier = Modifier.padding(top = 0.dp),
            fontFamily = AppFonts.RobotoCondensed,
            style = TextStyle(
                color = textColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each tap creates a fresh CallbackManager, starts the login with the email permission
            // and then registers FacebookLoginCallback on that manager, so the result of this
            // attempt reaches that callback. The context cast throws ClassCastException unless the
            // screen is hosted in an ActivityResultRegistryOwner such as a ComponentActivity.
            Button(
                onClick = {
                    val callbackManager = CallbackManager.Factory.create()
                    val loginManager = LoginManager.getInstance()
                    loginManager.logIn(context as ActivityResultRegistryOwner, callbackManager, listOf("email"))
                    val facebookLoginCallback = FacebookLoginCallback(dialogText, openDialog, firebaseAnalytics, loadDataAfterSocialSignIn)
                    loginManager.registerCallback(callbackManager, facebookLoginCallback)
                },
                modifier = Modifier
                    .height(64.dp)
                    .width(64.dp)
                    .shadow(8.dp, RoundedCornerShape(16.dp), clip = false),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(red = 0.094f, green = 0.46f, blue = 0.95f),
                )
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.facebook_social_icon_removebg_preview),
                    contentDescription = null,
                    modifier = Modifier
                        .width(32.dp)
                        .height(32.dp)
                        .weight(1f),
                    tint = Color_Default_Background_Dark
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            // Builds the sign-in options on every tap, requesting an ID token and the email, and
            // launches the client's sign-in intent through launcher, whose lambda above handles
            // the result.
            Button(
                modifier = Modifier
                    .height(64.dp)
                    .width(64.dp)
                    .shadow(8.dp, RoundedCornerShape(16.dp), clip = false),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.White,
                ),
                onClick = {
                    val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(webClientId)
                        .requestEmail()
                        .build()
                    val googleSignInClient = GoogleSignIn.getClient(context, googleSignInOptions)
                    launcher.launch(googleSignInClient.signInIntent)
                }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.google_social_icon_removebg_preview),
                    contentDescription = null,
                    modifier = Modifier
                        .width(32.dp)
                        .height(32.dp)
                        .weight(1f),
                    tint = Color_Default_Background_Dark
                )
            }
        }
        // Reading the state here subscribes this composition to it, so any callback that sets it
        // to true brings up the dialog with the current dialogText.
        if (openDialog.element.value) {
            AlertDialog(
                onDismissRequest = { openDialog.element.value = false },
                confirmButton = {
                    Button(onClick = DismissDialogAction(openDialog)) {
                        Text(
                            text = "Dismiss",
                            modifier = Modifier
                                .padding(8.dp)
                                .weight(1f),
                            textAlign = TextAlign.Center,
                            color = Color_Default_Background_Dark,
                            fontFamily = AppFonts.RobotoCondensed,
                        )
                    }
                },
                title = {
                    Text(text = "Error")
                },
                text = {
                    Text(text = dialogText.element.value)
                }
            )
        }
    }
}
