/*
 * ProfileScreen uses this block for the account icon shown when no profile picture is set. It pins
 * the icon to the end and centers it vertically.
 */
package app.deals.map

import androidx.constraintlayout.compose.ConstrainScope

// Anchors to the parent's top, bottom and end edges.
object SignOutLayoutConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraintSet: ConstrainScope) {
        val guidelinesConst = constraintSet.parent
        val guideConst1 = guidelinesConst.top
        constraintSet.top.linkTo(guideConst1)
        constraintSet.bottom.linkTo(guidelinesConst.bottom)
        constraintSet.end.linkTo(guidelinesConst.end)
    }
}
