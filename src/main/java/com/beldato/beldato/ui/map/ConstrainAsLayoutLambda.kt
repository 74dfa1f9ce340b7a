package com.beldato.beldato.ui.map

import androidx.constraintlayout.compose.ConstrainScope

object LanguagePickerDialogScamRedInd : (ConstrainScope) -> Unit {

    /**
     * Pairs four anchors of the item with four anchors of constrainAs.parent; keep each pairing as
     * written.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
