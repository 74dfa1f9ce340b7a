/*
 * A stateless constraint block that ProfileScreen passes to constrainAs for the logo. Linking both
 * edge pairs at the default bias puts the element in the middle on each axis.
 */
package app.deals.map

import androidx.constraintlayout.compose.ConstrainScope

// Centers within the parent by anchoring to all four edges.
object ContentLayoutConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraintSet: ConstrainScope) {
        val guidelinesConst = constraintSet.parent
        val guideConst1 = guidelinesConst.top
        constraintSet.top.linkTo(guideConst1)
        constraintSet.bottom.linkTo(guidelinesConst.bottom)
        constraintSet.start.linkTo(guidelinesConst.start)
        constraintSet.end.linkTo(guidelinesConst.end)
    }
}
