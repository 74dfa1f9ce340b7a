/*
 * Anchors an element to its parent's bottom edge, linked to both start and end so it sits
 * horizontally centered.
 */
package app.deals.map

import androidx.constraintlayout.compose.ConstrainScope

object ButtonConstraints : (ConstrainScope) -> Unit {
	override fun invoke(ConstraintScope: ConstrainScope) {
		val ConstraintSet = ConstraintScope.parent
		ConstraintScope.bottom.linkTo(ConstraintSet.bottom)
		ConstraintScope.start.linkTo(ConstraintSet.start)
		ConstraintScope.end.linkTo(ConstraintSet.end)
	}
}
