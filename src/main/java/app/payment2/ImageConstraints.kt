/*
 * Stacks a composable right below the given reference's bottom edge and centers it horizontally in
 * the parent; LetsGoScreen uses it to put the artwork under the logo.
 */
package app.payment2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ImageConstraints(
    private val constraintRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit
    > {
    override fun invoke(scope: ConstrainScope) {
        val header = constraintRef.bottom
        scope.top.linkTo(header)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
