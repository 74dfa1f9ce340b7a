package app.payment2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/*
  Constraint block that places a field below another element, horizontally within the parent.
*/
class ZipFieldStartConstraints(
    private val ref: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Links the field top to the referenced element bottom.
     */
    override fun invoke(scope: ConstrainScope) {
        val endRef = ref.bottom
        // Only the top follows the referenced element; start and end go to the parent, and the
        // bottom stays unset.
        scope.top.linkTo(endRef)
        val parent = scope.parent
        scope.start.linkTo(parent.start)
        scope.end.linkTo(parent.end)
    }
}
