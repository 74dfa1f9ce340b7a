package app.deals.map

import androidx.compose.ui.platform.y_2
import app.util.b_2
import l3.f_2

object CardConstraints : (f_2) -> Unit {
    override fun invoke(constrainScope: f_2) {
        // Same body as ChipConstraints; the two are separate objects, so editing one leaves the
        // other as it is.
        val parent = constrainScope.c
        y_2.I0(constrainScope.d, parent.b)
        b_2.e0(constrainScope.e, parent.c)
        b_2.e0(constrainScope.g, parent.e)
    }
}
