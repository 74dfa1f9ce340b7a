package app.deals.map

import androidx.compose.ui.platform.y_2
import app.util.b_2
import l3.f_2

object ChipConstraints : (f_2) -> Unit {
    override fun invoke(constrainScope: f_2) {
        // Same three links as CardConstraints: d to parent.b, e to parent.c and g to parent.e.
        val parent = constrainScope.c
        y_2.I0(constrainScope.d, parent.b)
        b_2.e0(constrainScope.e, parent.c)
        b_2.e0(constrainScope.g, parent.e)
    }
}
