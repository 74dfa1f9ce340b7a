/*
 * Passes each received scope, with the stored config, to x_2.a.
 */
package app.coupon

import l3.v_2
import l3.x_2
import r2.y_2

internal class SemanticsApplier(
    private val config: v_2,
) : (y_2) -> Unit {

    override fun invoke(scope: y_2) {
        x_2.a(scope, config)
    }
}
