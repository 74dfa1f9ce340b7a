/*
 * Wraps a stored v_2 as a semantics lambda that passes the receiver and that value to x_2.a on
 * each call.
 */
package app.deals.map

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import l3.v_2
import l3.x_2

class SemanticsSetter(val semantics: v_2) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The parameter shadows the property, so this.semantics is needed to pass the stored
        // value.
        x_2.a(semantics, this.semantics)
    }
}
