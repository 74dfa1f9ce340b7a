package app.payment2

import android.content.Context
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.google.firebase.analytics.FirebaseAnalytics
import app.util.AppHelpers
import g5.k_2

// Composable content showing a button that runs SubmitAction when clicked.
fun OptionsContent(
    valueState: MutableState<String>,
    selectedOption: String,
    loadingState: MutableState<Boolean>,
    visibleState: MutableState<Boolean>,
    viewModel: PaymentViewModel,
    controller: k_2,
    analytics: FirebaseAnalytics,
    context: Context
): @Composable () -> Unit = {
    Button(
        onClick = SubmitAction(
            valueState = valueState,
            selectedOption = selectedOption,
            loadingState = loadingState,
            visibleState = visibleState,
            viewModel = viewModel,
            controller = controller,
            analytics = analytics,
            context = context
        ),
        content = AppHelpers.DEFAULT
    )
}
