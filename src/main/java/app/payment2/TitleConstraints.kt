/*
 * Links a composable's top to the given reference's bottom and centers it horizontally;
 * LetsGoScreen uses it to put the title under the artwork.
 */
package app.payment2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TitleConstraints(private val constraintRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit
        > {
    override fun invoke(scope: ConstrainScope) {
        val image = constraintRef.bottom
        scope.top.linkTo(image)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
