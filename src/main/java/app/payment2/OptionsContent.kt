package app.payment2

import android.content.Context
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.compose.material.Text
import androidx.navigation.NavController

// Composable content showing a button that runs SubmitAction when clicked.
fun OptionsContent(
    valueState: MutableState<String>,
    selectedOption: String,
    loadingState: MutableState<Boolean>,
    visibleState: MutableState<Boolean>,
    viewModel: PaymentViewModel,
    controller: NavController,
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
        content = { Text("Unsubscribe") }
    )
}
