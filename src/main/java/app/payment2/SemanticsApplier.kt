/*
 * Forwards its scope argument, with the stored config, to l3.x_2.a.
 */
package app.payment2

import ce.Function1

class SemanticsApplier(
    private val config: l3.v_2
) : Function1<r2.y_2, Unit> {
    override fun invoke(scope: r2.y_2) {
        l3.x_2.a(scope, config)
    }
}
