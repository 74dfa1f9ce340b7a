/*
 * View callback that does nothing with any view, null included.
 */
package app.payment2

import android.view.View

object EmptyViewUpdate : Function1<View?, Unit> {
    override fun invoke(it: View?) {
    }
}
