package com.beldato.beldato.ui.map

import androidx.compose.ui.platform.y_2

object LanguagePickerDialogScamRedInd : (l3.f_2) -> Unit {

    /**
     * Pairs four anchors of the item with four anchors of constrainAs.c; keep each pairing as
     * written.
     */
    override fun invoke(constrainAs: l3.f_2) {
        i8.b_2.e0(constrainAs.e, constrainAs.c.c)
        i8.b_2.e0(constrainAs.g, constrainAs.c.e)
        y_2.I0(constrainAs.d, constrainAs.c.b)
        y_2.I0(constrainAs.f, constrainAs.c.d)
    }
}
