/*
 * Renders ShareScreen inside an animated-visibility block, passing the share-link state object
 * itself but only the selected text's current value, which is read during composition.
 */
package app.coupon

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState as i1_2
import photo.ShareScreen
import androidx.compose.animation.AnimatedVisibilityScope as w_2

internal class AnimatedTextVisibilityContent(
    private val selectedText: i1_2<String>,
    private val shareLink: i1_2<String>,
) : @Composable (w_2) -> Unit {

    @Composable
    override fun invoke(scope: w_2) {
        ShareScreen(shareLink, selectedText.value)
    }
}
