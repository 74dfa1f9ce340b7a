/*
 * Applies the given SemanticsConfig to each SemanticsScope it is invoked with by passing both to
 * x_2.a.
 */
package app.coupon

import l3.SemanticsConfig
import l3.x_2
import r2.SemanticsScope

class LayoutSemantics(private val semanticsConfig: SemanticsConfig) : ce.Function1<SemanticsScope, Unit> {
    override fun invoke(semanticsScope: SemanticsScope): Unit {
        x_2.a(semanticsScope, semanticsConfig)
        return Unit
    }
}
