/*
 * Holds two small composables: one for the unsubscribe form and one for screen headers.
 * UnsubscribeScreenContent takes the form state its caller holds, passes it to UnsubscribeScreen
 * and invokes the returned content at once. Header stacks a centred title over a back bar.
 */
package app.payment2

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.components.BackTopBar
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope

/** The unsubscribe form (the UnsubscribeScreen content class) with the state UnsubscribeScreen holds. */
@Composable
fun UnsubscribeScreenContent(
    scrollState: ScrollState,
    isLoading: MutableState<Boolean>,
    showSheet: MutableState<Boolean>,
    navigator: NavController,
    reasonsState: Array<String>,
    selectedReason: String,
    onReasonSelected: (String) -> Unit,
    context: Context,
    scope: CoroutineScope,
    comment: MutableState<String>,
    theme: PaymentViewModel,
    analytics: FirebaseAnalytics
) {
    // The arguments go in a different order from this function's parameters: isLoading, showSheet
    // and scrollState follow comment, and theme and analytics come last.
    UnsubscribeScreen(navigator, reasonsState, selectedReason, onReasonSelected, context, scope, comment,
        isLoading, showSheet, scrollState, theme, analytics)()
}

/** A screen's top bar: the back arrow (onBack) and the title. */
@Composable
fun Header(navigator: NavController, title: String, onBack: () -> Unit) {
    // BackTopBar is drawn first and the title over it, both centred in a full-width box.
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        BackTopBar(onBack)
        Text(text = title, style = TextStyle(color = Color.Black, fontSize = 20.sp))
    }
}
