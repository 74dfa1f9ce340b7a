package app.payment2

import h1.i1_2

/**
 * Updates verification states as the zip code input changes.
 */
internal class ZipCodeTextChangeHandler(
    private val viewModel: SubscriptionViewModel,
    private val zipInput: i1_2<String>,
    private val validState: i1_2<Boolean>,
    private val invalidState: i1_2<Boolean>,
    private val showErrorState: i1_2<Boolean>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Any input containing a hyphen is ignored, and no state changes.
        if (!text.contains("-")) {
            viewModel.isLoading.value = false
            val processed = if (zipInput.value.isEmpty() && text.length > 15) text.replace("-", "") else text
            // Inputs of 17 or more characters are not stored; the stored value is uppercased and
            // trimmed.
            if (processed.length < 17) {
                val upper = processed.uppercase()
                zipInput.value = upper.trim()
            }
            // Validation checks the raw text, not the uppercased, trimmed value stored above.
            if (text.length <= 16) {
                validState.value = isValidCode(text, viewModel)
                invalidState.value = false
                showErrorState.value = false
            }
        }
    }
}
