/*
 * Places a composable just below the given reference's bottom and centers it horizontally in the
 * parent; LetsGoScreen uses it for the default message under the title.
 */
package app.payment2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class MessageConstraints(private val constraintRef: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val subtitle = constraintRef.bottom
        scope.top.linkTo(subtitle)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
