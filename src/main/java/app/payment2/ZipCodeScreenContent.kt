package app.payment2

import android.content.Context
import h1.i1_2

/**
 * Slot builder that renders the submit text button.
 */
internal class ZipCodeScreenContent(
    private val zipCode: i1_2<String>,
    private val loading: i1_2<Boolean>,
    private val emptyZipError: i1_2<Boolean>,
    private val processing: i1_2<Boolean>,
    viewModel: SubscriptionViewModel,
    zipState: i1_2<String>,
    context: Context,
    navigator: g5.k_2,
) : (h1.h_2, Int) -> Unit {
    /**
     * Plain constructor parameters are kept as fields so each invoke can pass them to
     * ZipSubmitAction.
     */
    private val viewModel = viewModel
    private val zipState = zipState
    private val context = context
    private val navigator = navigator

    override fun invoke(composer: h1.h_2, changed: Int) {
        // When both checks hold, composer.D() runs instead and no button is emitted.
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.D()
        } else {
            // A new ZipSubmitAction is built on every call, not remembered like the dismiss and OK
            // button actions.
            d1.q_2.b(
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
                null,
                false,
                null,
                null,
                PaymentComposables.submitButton,
                composer,
                805306368,
                510,
            )
        }
    }
}
