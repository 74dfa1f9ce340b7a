/*
 * Reads the back-press dispatcher owner kept in a view's tag, or null if absent.
 */
package androidx.activity

import android.view.View

object p_2 : (View) -> OnBackPressedDispatcherOwner? {

    override fun invoke(view: View): OnBackPressedDispatcherOwner? {
        return view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner
    }
}
