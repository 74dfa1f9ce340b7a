package app.payment2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/*
  Constraint block that places a field below another element, horizontally within the parent.
*/
internal class ZipFieldTopConstraints(
    private val ref: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Links the field top to the referenced element bottom and its start and end to the parent.
     */
    override fun invoke(scope: ConstrainScope) {
        val endRef = ref.bottom
        // Same links as ZipFieldStartConstraints: top below ref's bottom, start and end to the
        // parent, bottom unset.
        scope.top.linkTo(endRef)
        val parent = scope.parent
        scope.start.linkTo(parent.start)
        scope.end.linkTo(parent.end)
    }
}
