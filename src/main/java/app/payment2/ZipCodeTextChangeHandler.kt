/*
 * Takes each new text from the input, stores a cleaned copy in zipInput and refreshes the
 * verification flags.
 */
package app.payment2

import androidx.compose.runtime.MutableState

/**
 * Updates verification states as the zip code input changes.
 */
internal class ZipCodeTextChangeHandler(
    private val viewModel: SubscriptionViewModel,
    private val zipInput: MutableState<String>,
    private val validState: MutableState<Boolean>,
    private val invalidState: MutableState<Boolean>,
    private val showErrorState: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Any text containing a hyphen is dropped whole: zipInput, the flags and
        // viewModel.isLoading all stay unchanged.
        if (!text.contains("-")) {
            viewModel.isLoading.value = false
            val processed = if (zipInput.value.isEmpty() && text.length > 15) text.replace("-", "") else text
            // Up to 16 characters are stored uppercased and trimmed, so ab12 becomes AB12; 17 or
            // more characters leave zipInput unchanged.
            if (processed.length < 17) {
                val upper = processed.uppercase()
                zipInput.value = upper.trim()
            }
            if (text.length <= 16) {
                // Validity is judged on the raw text, not the uppercased copy, and the invalid and
                // error flags are cleared at the same time.
                validState.value = isValidCode(text, viewModel)
                invalidState.value = false
                showErrorState.value = false
            }
        }
    }
}
