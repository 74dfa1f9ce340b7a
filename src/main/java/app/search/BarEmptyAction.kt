/*
 * A Bar callback that does nothing when invoked with any Bar.
 */
package app.search

import app.model.Bar

object BarEmptyAction : (Bar) -> Unit {
    override fun invoke(bar: Bar) = Unit
}
