/*
 * Builds an outer row holding two chips, Bars and Journeys, each an icon followed by a text label,
 * and colors each chip from isOpen. Each of the three rows repeats one sequence: a measure policy
 * from the shared arrangement, three values read through composer.B, a check on composer.k(), a
 * branch on composer.g(), the n2.f_2.a_2 setters, and the content handed to r_2.K. The outer row
 * is opened first and its calls finish last, with both chips emitted in between.
 */
package app.coupon

import app.core.b2_2
import app.core.k0_2
import app.core.r_2
import android.graphics.Color
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.d1_2
import androidx.compose.ui.platform.w0_2
import androidx.compose.ui.platform.y_2
import d1.s5_2
import h1.d_2
import h1.h_2
import v0.x0_2

/**
 * isOpen is read on every invocation to choose which chip gets its own color, and textStyle is
 * passed unchanged to both labels.
 */
class BarsAndJourneysContent(
    private val isOpen: MutableState<Boolean>,
    private val textStyle: t2.x_2
) : Function2<h_2, Int, Unit> {

    override fun invoke(
        composer: h_2,
        i: Int
    ) {
        // Early exit: when the masked bits of i equal 0b10 and composer.j() is true, only
        // composer.D() runs and nothing is emitted. For i = 2, 2 and 0b1011 gives 0b10, so the
        // exit depends on j(); for i = 3 the masked value is 0b11, so the body always runs.
        if ((i and 0b1011) == 0b10 && composer.j()) {
            composer.D()
            return
        }
        val modifier = s1.h_2.a_2.a
        val outerModifier = ke.d_2.P1(d1_2.r(modifier, x1.q_2.e, a1.h_2.b(50)), 2f)
        val style = textStyle

        // Outer row holding the two toggle chips
        composer.t(693286680)
        val arrangement = v0.c_2.a
        val outerPolicy = x0_2.a(arrangement, s1.a_2.a_3.g, composer)
        composer.t(-1323940314)
        val densityLocal = w0_2.e_4
        val density = composer.B(densityLocal)
        val layoutDirectionLocal = w0_2.k_3
        val layoutDirection = composer.B(layoutDirectionLocal)
        val viewConfigurationLocal = w0_2.o_3
        val viewConfiguration = composer.B(viewConfigurationLocal)
        val nodeFactory = n2.f_2.a_2.b_4
        val outerContent = l2.q_2.b(outerModifier)
        // If composer.k() is not a d_2, n_2.B0() is called and a NullPointerException is thrown,
        // so nothing further runs; the same guard precedes each chip.
        if (composer.k() !is d_2) {
            androidx.activity.n_2.B0()
            throw NullPointerException()
        }
        composer.y()
        // composer.C receives nodeFactory only when composer.g() is true, otherwise composer.m()
        // runs; the setters that follow run in both cases.
        if (composer.g()) {
            composer.C(nodeFactory)
        } else {
            composer.m()
        }
        composer.A()
        val setMeasurePolicy = n2.f_2.a_2.e_4
        y_2.h1(composer, outerPolicy, setMeasurePolicy)
        val setDensity = n2.f_2.a_2.d_4
        y_2.h1(composer, density, setDensity)
        val setLayoutDirection = n2.f_2.a_2.f
        y_2.h1(composer, layoutDirection, setLayoutDirection)
        val setViewConfiguration = n2.f_2.a_2.g
        r_2.K(0, outerContent, k0_2.n(composer, viewConfiguration, setViewConfiguration, composer), composer,
            2058660585, -678309503)

        // "Bars" chip, highlighted while the flag is set
        val padding = 4f
        val paddedModifier = ke.d_2.P1(modifier, padding)
        // Bars gets the parsed #E2E2E2 while isOpen is true and x1.q_2.l otherwise, and Journeys
        // does the reverse with x1.q_2.f, so exactly one chip has x1.q_2.l at any time.
        val barsModifier = d1_2.r(
            paddedModifier,
            if (isOpen.value) androidx.activity.n_2.f(Color.parseColor("#E2E2E2")) else x1.q_2.l,
            a1.h_2.b(50)
        )
        val centerVertically = s1.a_2.a_3.h
        // k0_2.y takes the same two integer keys the outer row passes to composer.t, with
        // centerVertically in place of the outer row's s1.a_2.a_3.g.
        val barsPolicy = k0_2.y(composer, 693286680, arrangement, centerVertically, composer, -1323940314)
        val barsDensity = composer.B(densityLocal)
        val barsLayoutDirection = composer.B(layoutDirectionLocal)
        val barsViewConfiguration = composer.B(viewConfigurationLocal)
        val barsContent = l2.q_2.b(barsModifier)
        if (composer.k() !is d_2) {
            androidx.activity.n_2.B0()
            throw NullPointerException()
        }
        composer.y()
        if (composer.g()) {
            composer.C(nodeFactory)
        } else {
            composer.m()
        }
        r_2.K(0, barsContent, b2_2.m(composer, composer, barsPolicy, setMeasurePolicy, composer, barsDensity,
            setDensity, composer, barsLayoutDirection, setLayoutDirection, composer, barsViewConfiguration,
            setViewConfiguration, composer), composer, 2058660585, -678309503)
        val barsIcon = ke.d_2.s
        val black = x1.q_2.b
        val iconPadding = 6f
        aa.a_2.a(barsIcon, ke.d_2.Q1(modifier, iconPadding, padding), 0.0f, black, composer, 3072, 4)
        s5_2.b("Bars", ke.d_2.T1(modifier, 0.0f, 0.0f, iconPadding, 0.0f, 11), 0L, 0L, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, style, composer, 54, 0, 65532)
        composer.H()
        composer.H()
        composer.p()
        composer.H()
        composer.H()

        // "Journeys" chip, highlighted while the flag is cleared
        val journeysModifier = d1_2.r(
            ke.d_2.P1(modifier, padding),
            if (!isOpen.value) x1.q_2.f else x1.q_2.l,
            a1.h_2.b(50)
        )
        composer.t(693286680)
        val journeysPolicy = x0_2.a(arrangement, centerVertically, composer)
        composer.t(-1323940314)
        val journeysDensity = composer.B(densityLocal)
        val journeysLayoutDirection = composer.B(layoutDirectionLocal)
        val journeysViewConfiguration = composer.B(viewConfigurationLocal)
        val journeysContent = l2.q_2.b(journeysModifier)
        if (composer.k() !is d_2) {
            androidx.activity.n_2.B0()
            throw NullPointerException()
        }
        composer.y()
        if (composer.g()) {
            composer.C(nodeFactory)
        } else {
            composer.m()
        }
        r_2.K(0, journeysContent, b2_2.m(composer, composer, journeysPolicy, setMeasurePolicy, composer,
            journeysDensity, setDensity, composer, journeysLayoutDirection, setLayoutDirection, composer,
            journeysViewConfiguration, setViewConfiguration, composer), composer, 2058660585, -678309503)
        aa.a_2.a(ke.d_2.v, ke.d_2.Q1(modifier, iconPadding, padding), 0.0f, black, composer, 3072, 4)
        s5_2.b("Journeys", ke.d_2.T1(modifier, 0.0f, 0.0f, iconPadding, 0.0f, 11), 0L, 0L, null, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, style, composer, 54, 0, 65532)
        // The first five calls match the sequence after the Bars chip and end the Journeys chip;
        // the last five run it once more for the outer row opened at the top.
        composer.H()
        composer.H()
        composer.p()
        composer.H()
        composer.H()
        composer.H()
        composer.H()
        composer.p()
        composer.H()
        composer.H()
    }
}
