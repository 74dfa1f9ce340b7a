package app.coupon

import g5.i0_2

internal object PopUpToInclusiveConfig : (i0_2) -> Unit {

    /**
     * Only sets a; every other builder field is left untouched.
     */
    override fun invoke(builder: i0_2) {
        builder.a = true
    }
}
