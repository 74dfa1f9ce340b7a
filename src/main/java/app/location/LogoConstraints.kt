/*
 * Anchors all four edges to the parent's, centring the composable. The logo's 100 dp bottom
 * padding falls inside the centred box, which lifts the image 50 dp above centre.
 */
package app.location

import androidx.constraintlayout.compose.ConstrainScope

    object LogoConstraints : Function1<ConstrainScope, Unit> {
        override fun invoke(constrainAs: ConstrainScope) {
            val parentStart = constrainAs.parent.start
            constrainAs.start.linkTo(parentStart)
            constrainAs.end.linkTo(constrainAs.parent.end)
            constrainAs.top.linkTo(constrainAs.parent.top)
            constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        }
    }
