package com.beldato.beldato.ui.map

import androidx.constraintlayout.compose.ConstrainScope

object MapProgressIndicatorMapProgressIndicatorSubSource : (ConstrainScope) -> Unit {

    /**
     * Same pairing as LanguagePickerDialogScamRedInd: four anchors of the item are matched with
     * four of constrainAs.parent.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
