/*
 * Forwards the stored arguments and the composer to NavigationScreen, with the lowest bit of the
 * stored int set.
 */
package photo

import screens.NavigationScreen

class CameraCaptureUpdater(private val int: Int, private val state: d1.i1_2, private val currentBackStackEntry: g5.k_2, private val label: String
) : Function2<h1.h_2, Int, Unit> {

    override fun invoke(p1: h1.h_2, p2: Int) {
        NavigationScreen(androidx.activity.n_2.C1(int or 1) , state,
            p1,
            currentBackStackEntry,
            label)
    }

}
