package app.coupon

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusiveConfig : (PopUpToBuilder) -> Unit {

    /**
     * Only sets inclusive; every other builder field is left untouched.
     */
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
