/*
 * Pins a composable to the parent's bottom edge and centres it horizontally. With no top link, it
 * keeps its own measured height, as the button needs.
 */
package app.location

import androidx.constraintlayout.compose.ConstrainScope

    object TopConstraints : Function1<ConstrainScope, Unit> {
        override fun invoke(constrainAs: ConstrainScope) {
            constrainAs.bottom.linkTo(
                constrainAs.parent.bottom
            )
            constrainAs.start.linkTo(
                constrainAs.parent.start
            )
            constrainAs.end.linkTo(
                constrainAs.parent.end
            )
        }
    }
