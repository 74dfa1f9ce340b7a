/*
 * Draws a submit button whose click handler is a ZipSubmitAction built from all eight constructor
 * values. The component only holds these values by reference and keeps no state of its own.
 */
package app.payment2

import android.content.Context
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

/**
 * Slot builder that renders the submit text button.
 */
internal class ZipCodeScreenContent(
    private val zipCode: MutableState<String>,
    private val loading: MutableState<Boolean>,
    private val emptyZipError: MutableState<Boolean>,
    private val processing: MutableState<Boolean>,
    viewModel: SubscriptionViewModel,
    zipState: MutableState<String>,
    context: Context,
    navigator: NavController,
) {
    /**
     * The last four constructor values are copied into private fields here so that invoke can pass
     * them on.
     */
    private val viewModel = viewModel
    private val zipState = zipState
    private val context = context
    private val navigator = navigator

    @Composable
    operator fun invoke() {
            // The action object is not remembered, so each run of invoke builds a new
            // ZipSubmitAction and hands it to TextButton.
            TextButton(
                ZipSubmitAction(
                    zipCode,
                    loading,
                    emptyZipError,
                    processing,
                    viewModel,
                    zipState,
                    context,
                    navigator,
                ),
                content = PaymentComposables.submitButton,
            )
    }
}
