package app.payment2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/*
  Constraint block that places a field below another element, horizontally within the parent.
*/
class ZipFieldEndToStartConstraints(
    private val ref: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Links the field top to the referenced element bottom.
     */
    override fun invoke(scope: ConstrainScope) {
        val endRef = ref.bottom
        // Only the top follows another element; start and end follow the parent, and the bottom is
        // left unset.
        scope.top.linkTo(endRef)
        val parent = scope.parent
        scope.start.linkTo(parent.start)
        scope.end.linkTo(parent.end)
    }
}
