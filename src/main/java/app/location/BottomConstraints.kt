/*
 * Pins a composable's top, bottom, start and end to the parent's matching edges, so
 * ConstraintLayout centres it both horizontally and vertically; LocationPermissionScreen uses it
 * for its content column.
 */
package app.location

import androidx.constraintlayout.compose.ConstrainScope

    /**
     * Each of the four links ties one edge to the same edge of the parent.
     */
    object BottomConstraints : Function1<ConstrainScope, Unit> {
        override fun invoke(constrainAs: ConstrainScope) {
            constrainAs.top.linkTo(
                constrainAs.parent.top
            )
            constrainAs.bottom.linkTo(
                constrainAs.parent.bottom
            )
            constrainAs.end.linkTo(
                constrainAs.parent.end
            )
            constrainAs.start.linkTo(
                constrainAs.parent.start
            )
        }
    }
