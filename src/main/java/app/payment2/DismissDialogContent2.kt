/*
 * Draws an OK button whose click runs a DismissDialogAction built from the given flag.
 */
package app.payment2

import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.payment2.DialogDismissAction as DismissDialogAction

class DismissDialogContent2(private val flag: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // remember keyed on flag keeps one action instance across recompositions until a different
        // state object is passed.
        val onClick = remember(flag){DismissDialogAction(flag)}
        Button(
            onClick = onClick,
            content = PromoScreenComposables.lambdaOkButton
        )
    }
}
