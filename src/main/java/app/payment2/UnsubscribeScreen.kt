/*
 * Shows a scrollable unsubscribe form where the user picks a reason from a fixed list, types an
 * optional comment and confirms in a dialog before the payment view model is asked to unsubscribe.
 * All input lives in state objects the caller owns: the chosen reason comes in as a plain string
 * and changes only through onReasonSelected, while the comment text, dialog visibility, loading
 * flag and scroll position are MutableState or ScrollState values shared with the caller. Pressing
 * the main button only opens the confirmation dialog; the confirm button in that dialog starts the
 * request, shows a centered loading caption, and on completion clears it and pops the back stack.
 */
package app.payment2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.login.InputType
import app.login.Caption as LoadingView
import app.login.TextField
import app.theme.ColorPalette

/**
 * selectedOption is read once per composition, so a new choice shows only after the caller
 * recomposes this screen with the value it received through onReasonSelected.
 */
class UnsubscribeScreen(
    private val navigator: NavController,
    private val options: Array<String>,
    private val selectedOption: String,
    private val onReasonSelected: ((String) -> Unit),
    private val context: Context,
    private val scope: CoroutineScope,
    private val text: MutableState<String>,
    private val loading: MutableState<Boolean>,
    private val sheetState: MutableState<Boolean>,
    private val syncState: ScrollState,
    private val launcher: PaymentViewModel,
    private val mAnalytics: FirebaseAnalytics,
) {

    @Composable
    operator fun invoke() {

        ConstraintLayout {

            // Two references: the scrolling form and the loading caption laid over it.
            val (column, loader) = createRefs()

            // The same ScrollState is used here and by the comment field's focus handler, which is
            // why that handler can scroll this column.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(syncState)
                    .background(ColorPalette.background)
                    .constrainAs(column) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            ) {

                // Both the header's back action and a confirmed unsubscribe leave the screen by
                // popping the back stack.
                Header(navigator, "Unsubscribe") { navigator.popBackStack() }

                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                    horizontalArrangement = Arrangement.Center
                ) {

                    Text(
                        text = "Sorry to see you go!",
                        style = TextStyle(color = Color.Black, fontSize = 32.sp)
                    )
                }

                Row(modifier = Modifier.padding(start = 32.dp, top = 16.dp, end = 16.dp)) {

                    Text(
                        text = "Before you go, we’d love to know why you’re unsubscribing.",
                        style = TextStyle(color = Color.Black, fontSize = 20.sp)
                    )
                }

                Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {

                    // Rows are matched to the selection by string equality, so two identical
                    // option strings would both show as selected.
                    options.forEach { it ->
                        val selected = it == selectedOption

                        // The whole row is clickable as well as the radio button, and both report
                        // the same option string, so a tap anywhere on the line selects it.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .selectable(selected = selected, onClick = { onReasonSelected(it) }),
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            RadioButton(
                                selected = selected,
                                onClick = { onReasonSelected(it) },
                                modifier = Modifier
                            )
                            Text(text = it, color = Color.Black)
                        }

                    }
                }

                Column(
                    modifier = Modifier
                        // Scroll to the bottom so the comment field stays visible while typing
                        .onFocusEvent {
                            if (it.isFocused) {
                                // animateScrollTo is a suspend call, so it runs in the caller's
                                // scope; maxValue is read when the coroutine starts, which puts
                                // the column at its current bottom.
                                scope.launch { syncState.animateScrollTo(syncState.maxValue) }
                            }
                        }
                        .fillMaxWidth()
                        .padding(start = 32.dp, end = 16.dp)
                ) {

                    Text(text = "Add a comment", color = Color.Black)

                    TextField(
                        inputType = InputType.Text,
                        modifier = Modifier.padding(top = 8.dp),
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        placeholder = { Text(text = "Comment") },
                        onTextChange = { text.value = it }
                    )

                    Row(modifier = Modifier.fillMaxWidth()) {
                        Text(text = "You’ll still be able to use TapList for the rest of the month. You can resubscribe at any time.")
                    }

                    // This only raises sheetState to show the dialog below; no request is sent
                    // until the dialog's confirm button is pressed.
                    Button(
                        onClick = { sheetState.value = true },
                        modifier = Modifier.height(50.dp).fillMaxWidth().padding(top = 16.dp),
                        shape = RoundedCornerShape(50),
                        colors = ButtonDefaults.buttonColors(backgroundColor = ColorPalette.accent)
                    ) {
                        Text(text = "Unsubscribe", color = Color.White)
                    }
                }
            }

            // Declared after the column, so the caption draws on top of the form, centered in the
            // layout.
            if (loading.value) {

                Row(modifier = Modifier.constrainAs(loader) {
                    centerTo(parent)
                }) {
                    LoadingView(Modifier, "Unsubscribing")
                }
            }

            if (sheetState.value) {
                // The empty dismiss handler means tapping outside or pressing back leaves the
                // dialog open; only its two buttons close it.
                AlertDialog(
                    onDismissRequest = {},
                    confirmButton = {
                        TextButton(onClick = {
                            sheetState.value = false
                            loading.value = true
                            launcher.unsubscribe(context, mAnalytics, selectedOption, text.value) {
                                // Loading is cleared and the screen popped only inside this
                                // completion lambda, so the caption stays up until it is invoked.
                                loading.value = false
                                navigator.popBackStack()
                            }
                        }) {
                            Text(text = "Unsubscribe")
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { sheetState.value = false }) {
                            Text(text = "Cancel")
                        }
                    },
                    title = { Text(text = "Unsubscribe") },
                    text = { Text(text = "Are you sure you want to unsubscribe?") }
                )
            }
        }
    }
}
