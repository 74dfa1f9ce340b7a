package app.payment2

import android.view.View

// Callback that leaves the view unchanged
    internal object NoOpViewCallback : (View) -> Unit {
        /**
         * Stateless object, so one instance serves every call site.
         */
        override fun invoke(p1: View) { }
    }
