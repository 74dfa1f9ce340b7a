/*
 * Builds the unsubscribe screen's state and hands it to UnsubscribeScreenContent inside the themed
 * ConstraintLayout. The reasons come from a string resource array, with the first one selected at
 * the start. The comment text, loading flag, sheet flag, scroll position and screen-view flag
 * survive recomposition through remember, and the PaymentViewModel comes from the nearest
 * ViewModel owner. A screen-view analytics event is logged once per stay in composition.
 */
package app.payment2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.ThemedCard.card as AppTheme
import com.google.firebase.analytics.FirebaseAnalytics
import com.beldato.beldato.R
import androidx.navigation.NavController

@Composable
fun UnsubscribeScreen(navigator: NavController) {
    val context = LocalContext.current
    // Read on each recomposition; the array must not be empty, since element 0 seeds the
    // selection.
    val reasonsState = context.resources.getStringArray(R.array.unsubscribe_array)
    // Destructured into the current value and a setter, which are passed down for the content to
    // read and update the choice.
    val (selectedReason, onReasonSelected) = remember { mutableStateOf(reasonsState[0]) }
    val comment = remember { mutableStateOf("") }
    val scrollState = rememberScrollState()

    val theme: PaymentViewModel = viewModel()

    val isLoading = remember { mutableStateOf(false) }
    val showSheet = remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()

    val analytics = FirebaseAnalytics.getInstance(context)

// Tracks whether the screen view was logged
    val isScreenViewed  = remember { mutableStateOf(false) }

// Log screen view once
    if (!isScreenViewed .value) {
        FirebaseAnalytics.getInstance(context).logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to "Unsubscribe",
                FirebaseAnalytics.Param.SCREEN_CLASS to "UnsubscribeScreen"
            )
        )
        isScreenViewed .value = true
    }

    AppTheme {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            UnsubscribeScreenContent(
                scrollState = scrollState,
                isLoading = isLoading,
                showSheet = showSheet,
                navigator = navigator,
                reasonsState = reasonsState,
                selectedReason = selectedReason,
                onReasonSelected = onReasonSelected,
                context = context,
                scope = scope,
                comment = comment,
                theme = theme,
                analytics = analytics
            )
        }
    }
}
