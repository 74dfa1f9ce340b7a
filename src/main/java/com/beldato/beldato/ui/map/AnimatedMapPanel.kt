/*
 * GuestPubsSubFeaturedBackdrop copies its three constructor values into locals. When composer.k()
 * is an h1.d_2, it runs a fixed sequence of composer calls around one lb.c_2.a call and one
 * androidx.compose.ui.platform.y_2.d call. The shared Boolean state reaches both: lb.c_2.a
 * receives it together with analytics and the view model. The modifier passed to y_2.d carries an
 * AnimatedMapPanelSubSource over that same state.
 */
package com.beldato.beldato.ui.map

class GuestPubsSubFeaturedBackdrop(
    val viewStateProtocol: h1.i1_2<Boolean>,
    val analytics: g5.k_2,
    val viewModel: MapViewModel
) : (q0.w_2, h1.h_2, Int) -> Unit {

    override fun invoke(animatedVisibility: q0.w_2, composer: h1.h_2, changed: Int) {
        val modifier = s1.h_2.a_2.a
        val rowModifier = v0.h1_2.d(modifier)
        val mutableState = viewStateProtocol
        val navController = analytics
        val mapViewModel = viewModel
        composer.t(693286680)
        val measurePolicy = v0.x0_2.a(v0.c_2.a, s1.a_2.a_3.g, composer)
        composer.t(-1323940314)
        val density = composer.B(androidx.compose.ui.platform.w0_2.e_4) as h3.b_2
        val layoutDirection = composer.B(androidx.compose.ui.platform.w0_2.k_3) as h3.j_2
        val viewConfiguration = composer.B(androidx.compose.ui.platform.w0_2.o_3) as androidx.compose.ui.platform.m2_2
        val nodeFactory = n2.f_2.a_2.b_4
        val skippableUpdate = l2.q_2.b(rowModifier)
        // When composer.k() is not an h1.d_2, the whole block is skipped:
        // androidx.activity.n_2.B0() runs and a NullPointerException is thrown, so this path never
        // returns normally.
        if (composer.k() is h1.d_2) {
            composer.y()
            if (composer.g()) {
                composer.C(nodeFactory)
            } else {
                composer.m()
            }
            composer.A()
            androidx.compose.ui.platform.y_2.h1(composer, measurePolicy, n2.f_2.a_2.e_4)
            androidx.compose.ui.platform.y_2.h1(composer, density, n2.f_2.a_2.d_4)
            androidx.compose.ui.platform.y_2.h1(composer, layoutDirection, n2.f_2.a_2.f)
            a0.r_2.K(
                0, skippableUpdate,
                a0.k0_2.n(composer, viewConfiguration, n2.f_2.a_2.g, composer),
                composer, 2058660585, -678309503
            )
            lb.c_2.a(v0.h1_2.c(v0.h1_2.e(modifier, 0.8f)), mutableState, navController, mapViewModel, composer, 4662)
            val overlayModifier = androidx.compose.ui.platform.d1_2.s(v0.h1_2.d(modifier), x1.q_2.l)
            composer.t(1157296644)
            val stateChanged = composer.I(mutableState)
            // Reuse the remembered dismiss action unless the state changed.
            var dismissAction = composer.u()
            // composer.n receives the new AnimatedMapPanelSubSource only on this branch. The cast
            // to () -> Unit below depends on that class being the one this code stores.
            if (stateChanged || dismissAction == h1.h_2.a_2.a) {
                dismissAction = AnimatedMapPanelSubSource(mutableState)
                composer.n(dismissAction)
            }
            composer.H()
            @Suppress("UNCHECKED_CAST")
            androidx.compose.ui.platform.y_2.d(s0.r_2.d(overlayModifier, false, null, dismissAction as () -> Unit, 7), composer, 0)
            composer.H()
            composer.H()
            composer.p()
            composer.H()
            composer.H()
            return
        }
        androidx.activity.n_2.B0()
        throw NullPointerException()
    }
}
