/*
 * Builds the profile screen from remembered state holders and passes those same MutableState
 * objects to small factory helpers. The lambdas those helpers return run on taps, text changes and
 * keyboard actions, so this code reads state that those lambdas write. Flags set here pick what is
 * drawn: the camera, the bars or journeys list, a stop panel, a full-size photo, and the delete
 * dialog and spinner. deleteAccount hides the keyboard, shows progress and starts
 * reauthentication, then leaves every later step to AuthCompleteListener. When userDeleted becomes
 * true, the effect near the top navigates away.
 */
package app.coupon

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DrawerState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.model.Bar
import app.payment2.PaymentViewModel
import app.theme.ColorPalette
import coil.compose.rememberAsyncImagePainter
import com.beldato.beldato.ui.map.MapViewModel
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import photo.CameraCapture
import ui.theme.AppFonts
import kotlin.jvm.internal.Ref

/**
 * profile_screen: the top bar (LogoCard: back, delete account), the photo (tap to take a new one:
 * ProfileImageUploader) and the editable name, the redemption totals, then the redemptions
 * (RedemptionsListContent) or the journeys (ProfileLazyColumnContent).
 */
@Composable
fun ProfileScreen(navController: NavHostController, drawerState: DrawerState) {
    val context = LocalContext.current
    // viewModel() with no key returns the instance held by the current ViewModelStoreOwner, so
    // these survive recomposition and are shared with other composables under that owner.
    val viewModel: DealsViewModel = viewModel()
    val mapViewModel: MapViewModel = viewModel()
    val paymentViewModel: PaymentViewModel = viewModel()
    val keyboard = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()
    val showCamera = remember { mutableStateOf(false) }
    val uploadStarted = remember { mutableStateOf(false) }
    val imageUri = remember { mutableStateOf("") }
    // The start value is read from userState only on first composition. Later changes to userState
    // do not refill the field.
    val name = remember { mutableStateOf(viewModel.userState().value?.barName ?: "") }
    val isSaving = remember { mutableStateOf(false) }
    val showJourneys = remember { mutableStateOf(false) }
    val selectedBar = remember { mutableStateOf<Bar?>(null) }
    val expanded = remember { mutableStateOf(false) }
    // Any non-empty photoUrl opens the full-size photo view further down, and photoName becomes
    // that image's content description.
    val photoUrl = remember { mutableStateOf("") }
    val photoName = remember { mutableStateOf("") }
    // Deleting the account: its dialog, the password, then the steps' flags.
    val deleteDialogVis = remember { mutableStateOf(false) }
    val passwordDialogVis = remember { mutableStateOf(false) }
    val progressDialogVis = remember { mutableStateOf(false) }
    val password = remember { mutableStateOf("") }
    val subscriptionCanceled = remember { mutableStateOf(false) }
    val authSuccess = remember { mutableStateOf(true) }
    val dataDeleted = remember { mutableStateOf(false) }
    val userDeleted = remember { mutableStateOf(false) }
    // Remembered so that the same reference, with id "delete", goes to the deletion helpers on
    // every recomposition.
    val ref = remember { ConstrainedLayoutReference("delete") }

    // Keyed on the flag, so the effect restarts each time userDeleted changes. Only a change to
    // true builds the NavigateToLoginRegister lambda and calls it at once.
    LaunchedEffect(userDeleted.value) { if (userDeleted.value) NavigateToLoginRegister(navController)() }
    // historyBar is reset to null before navigating. The effect is then restarted by that key
    // change, or by coming back to this screen, and it sees null, so it does not navigate a second
    // time.
    LaunchedEffect(viewModel.historyBar.value) {
        if (viewModel.historyBar.value != null) {
            viewModel.historyBar.value = null
            navController.navigate("history_screen/profile_screen")
        }
    }
    // While showCamera is true, CameraCapture replaces the whole screen. The early return skips
    // every layout and dialog below, while the states and effects above stay in place.
    if (showCamera.value) {
        CameraCapture(ProfileImageUploader(uploadStarted, imageUri, showCamera, viewModel), ImageCaptureErrorLogger)
        return
    }
    val style = TextStyle(color = Color.Black, fontSize = 16.sp, fontFamily = AppFonts.RobotoCondensed)
    Column(Modifier.fillMaxSize().background(Color.White)) {
        LogoCard(Modifier, { deleteDialogVis.value = true; passwordDialogVis.value = true }, { navController.popBackStack() })
        Row(Modifier.fillMaxWidth().background(Color.Black).padding(bottom = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // A newly captured imageUri wins over the stored profile imgUrl. If neither is set,
            // photo is the empty string.
            val photo = imageUri.value.ifEmpty { viewModel.userProfile.value?.imgUrl ?: "" }
            ConstraintLayout(Modifier.clickable { showCamera.value = true }.padding(end = 16.dp)) {
                // With no photo, the ProfileHeaderContent lambda is built for this
                // ConstraintLayout scope and run at once. Otherwise the URL goes into a Bar as
                // logoUrl and is drawn by ProfileScreenContent, with both colours passed in
                // ObjectRef holders.
                if (photo.isEmpty()) ProfileHeaderContent(this) { showCamera.value = true }()
                else ProfileScreenContent(this, {}, Bar(logoUrl = photo), Ref.ObjectRef<Color>().apply { element = ColorPalette.goldAccent },
                    currentComposer, null, Ref.ObjectRef<Color>().apply { element = Color.Black })()
            }
            // Each edit is stored in name and also passed to UpdateUserNameState. The keyboard's
            // Done runs SaveUserNameToFirestore, which is given the scope, the isSaving flag and
            // the keyboard controller.
            TextField(name.value, { StoreTextInput(name)(it); UpdateUserNameState(viewModel)(it) },
                textStyle = style.copy(color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = SaveUserNameToFirestore(viewModel, scope, isSaving, context, keyboard!!)))
        }
        Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            Text("Redeemed: ${viewModel.totalCount.value}", style = style)
            Text("Bars: ${viewModel.redeemedCount.value}", style = style)
            Text("Subscribed: ${viewModel.subscribedCount.value}", style = style)
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // Only one tab is bold at a time: Bars when showJourneys is false, and Journeys when
            // it is true.
            Text("Bars", Modifier.clickable { showJourneys.value = false }, style = style.copy(fontWeight = if (showJourneys.value) FontWeight.Normal else FontWeight.Bold))
            Text("Journeys", Modifier.clickable { showJourneys.value = true }, style = style.copy(fontWeight = if (showJourneys.value) FontWeight.Bold else FontWeight.Normal))
        }
        // weight(1f) gives the list the height left after the rows above and the optional stop
        // panel below have been measured.
        LazyColumn(Modifier.weight(1f)) {
            // Each helper returns a LazyListScope extension that is applied to this list at once,
            // so only the chosen tab's items are added.
            if (showJourneys.value) ProfileLazyColumnContent(viewModel, selectedBar, expanded, mapViewModel)(this)
            else RedemptionsListContent(viewModel, photoUrl, photoName)(this)
        }
        // A tapped journey stop: its bar and deal.
        val bar = selectedBar.value
        // Tapping the panel sets expanded to false but keeps selectedBar, so the panel shows the
        // same bar again once expanded is set.
        if (expanded.value && bar != null) {
            Column(Modifier.fillMaxWidth().background(Color.Black).clickable { expanded.value = false }.padding(16.dp)) {
                Text(bar.name ?: "", style = style.copy(color = Color.White, fontWeight = FontWeight.Bold))
                Text(bar.deal ?: "", style = style.copy(color = Color.White))
            }
        }
    }
    // A tap on the photo runs ResetFormState with expanded and photoUrl. The photo is shown only
    // while photoUrl is not the empty string.
    if (photoUrl.value != "") {
        Box(Modifier.fillMaxSize().background(Color.Black).clickable(onClick = ResetFormState(expanded, photoUrl))) {
            Image(rememberAsyncImagePainter(photoUrl.value), photoName.value, Modifier.fillMaxSize())
        }
    }
    // Outside tap and Cancel both run ResetFormState with the dialog flag and the password. Done
    // on the keyboard and the Delete button run ReloadScreenContent and ClearCacheAndReload with
    // the same state holders, and only Delete's helper also gets mapViewModel.
    if (deleteDialogVis.value) {
        AlertDialog(
            onDismissRequest = ResetFormState(deleteDialogVis, password),
            title = { Text("Delete account") },
            text = {
                TextField(password.value, StoreTextInput(password), label = passwordContent,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = ReloadScreenContent(keyboard!!, passwordDialogVis, deleteDialogVis, progressDialogVis, ref,
                        paymentViewModel, subscriptionCanceled, password, authSuccess, context, dataDeleted, userDeleted, viewModel)))
            },
            confirmButton = {
                TextButton(ClearCacheAndReload(mapViewModel, keyboard!!, passwordDialogVis, deleteDialogVis, progressDialogVis, ref,
                    paymentViewModel, subscriptionCanceled, password, authSuccess, context, dataDeleted, userDeleted, viewModel)) { Text("Delete") }
            },
            dismissButton = { TextButton(ResetFormState(deleteDialogVis, password)) { Text("Cancel") } }
        )
    }
    // The spinner is emitted last, with no modifier, so it keeps its default size.
    if (progressDialogVis.value) CircularProgressIndicator()
}

/**
 * Deleting the account: the user signs in again with the password (errorText holds it), then
 * AuthCompleteListener cancels a subscription and deletes the user's data and the user.
 */
fun deleteAccount(
    sheetState: SoftwareKeyboardController,
    isLoginVisible: MutableState<Boolean>,
    isSignupVisible: MutableState<Boolean>,
    isProgressVisible: MutableState<Boolean>,
    ref: ConstrainedLayoutReference,
    paymentViewModel: PaymentViewModel,
    isError: MutableState<Boolean>,
    errorText: MutableState<String>,
    isCancelled: MutableState<Boolean>,
    context: Context,
    isDeleting: MutableState<Boolean>,
    isSaved: MutableState<Boolean>,
    dealsViewModel: DealsViewModel
) {
    // The keyboard is hidden and progress turned on before the asynchronous reauthentication
    // starts, so progress is visible while it runs.
    sheetState.hide()
    isProgressVisible.value = true
    // Assumes a user is signed in. The credential pairs that account's email, or an empty string
    // if it has none, with the password held in errorText. AuthCompleteListener receives the
    // outcome, and this function itself never clears isProgressVisible.
    val user = FirebaseAuth.getInstance().currentUser!!
    (user.reauthenticate(EmailAuthProvider.getCredential(user.email ?: "", errorText.value)) as Task<Any?>)
        .addOnCompleteListener(AuthCompleteListener(isLoginVisible, isSignupVisible, dealsViewModel, paymentViewModel, isError,
            isProgressVisible, context, isDeleting, isSaved, isCancelled))
}
