/*
 * Maps a view to its parent, or null when the parent is not a View.
 */
package androidx.activity

import android.view.View

object o_2 : (View) -> View? {

    override fun invoke(view: View): View? {
        return view.parent as? View
    }
}
