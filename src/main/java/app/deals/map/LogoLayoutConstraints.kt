/*
 * ProfileScreen uses this block for the menu icon. With no end link, the icon hugs the start edge
 * and is centered vertically, with padding added by the caller.
 */
package app.deals.map

import androidx.constraintlayout.compose.ConstrainScope

// Anchors to the parent's top, start and bottom edges.
object LogoLayoutConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraintSet: ConstrainScope) {
        val guidelinesConst = constraintSet.parent
        val topGuideline = guidelinesConst.top
        constraintSet.top.linkTo(topGuideline)
        constraintSet.start.linkTo(guidelinesConst.start)
        constraintSet.bottom.linkTo(guidelinesConst.bottom)
    }
}
