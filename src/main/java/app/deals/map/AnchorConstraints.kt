package app.deals.map

import androidx.compose.ui.platform.y_2
import app.util.b_2
import l3.f_2
import l3.g

class AnchorConstraints(private val anchors: g) : (f_2) -> Unit {
    override fun invoke(constrainScope: f_2) {
        // Unlike the chip and card constraints, d is tied to anchors.b rather than parent.b; e and
        // g still follow the parent.
        y_2.I0(constrainScope.d, anchors.b)
        val parent = constrainScope.c
        b_2.e0(constrainScope.e, parent.c)
        b_2.e0(constrainScope.g, parent.e)
    }
}
