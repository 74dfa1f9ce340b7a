/*
 * Draws an error overlay from a composer and a change mask. It builds a column holding a message
 * that quotes the zip code from the view model's account details, and below it a text field bound
 * to zipInput. The field's keyboard action and value-change handler are kept across runs through
 * the composer. Each is rebuilt only when its key, popup or zipInput, reports a change or nothing
 * is stored yet.
 */
package app.payment2

import app.theme.ColorPalette
import h1.i1_2
import ui.theme.AppFonts

/*
  Error overlay that prompts the user to correct a zip code.
*/
internal class ZipCodeErrorContent(
    private val viewModel: SubscriptionViewModel,
    zipInput: i1_2<String>,
    popup: androidx.compose.ui.platform.d2_2,
) : (h1.h_2, Int) -> Unit {
    private val zipInput = zipInput
    private val popup = popup

    override fun invoke(composer: h1.h_2, changed: Int) {
        // When changed masked with 0xb equals 2 and composer.j() returns true, only composer.D()
        // runs, and no column, message or field is built on this call.
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.D()
        } else {
            // Column layout node holding the message and the input field
            composer.t(-483455358)
            // The same modifier value feeds the column, the message's width call and the field's
            // modifier.
            val modifier = s1.h_2.a_2.a
            val measurePolicy = v0.m_2.a(v0.c_2.c, s1.a_2.a_3.j, composer)
            composer.t(-1323940314)
            val density = composer.B(androidx.compose.ui.platform.w0_2.e_4) as h3.b_2
            val layoutDirection = composer.B(androidx.compose.ui.platform.w0_2.k_3) as h3.j_2
            val viewConfiguration =
                composer.B(androidx.compose.ui.platform.w0_2.o_3) as androidx.compose.ui.platform.m2_2
            val nodeFactory = n2.f_2.a_2.b_4
            val content = l2.q_2.b(modifier)
            // This type check on composer.k() comes before any node work; when the value is not an
            // h1.d_2, androidx.activity.n_2.B0() runs first.
            if (composer.k() !is h1.d_2) {
                androidx.activity.n_2.B0()
            }
            composer.y()
            if (composer.g()) {
                composer.C(nodeFactory)
            } else {
                composer.m()
            }
            composer.A()
            // Measure policy, density and layout direction go in under three different n2.f_2.a_2
            // keys, in that order, before the content lambda runs.
            androidx.compose.ui.platform.y_2.h1(composer, measurePolicy, n2.f_2.a_2.e_4)
            androidx.compose.ui.platform.y_2.h1(composer, density, n2.f_2.a_2.d_4)
            androidx.compose.ui.platform.y_2.h1(composer, layoutDirection, n2.f_2.a_2.f)
            content.invoke(a0.k0_2.n(composer, viewConfiguration, n2.f_2.a_2.g, composer), composer, 0)
            composer.t(2058660585)
            composer.t(-1163856341)
            val details = viewModel.getStatusViewModel().accountDetails.value
            // With a zipCode of 12345 the text reads the fixed opening, then 12345, a blank line
            // and the request for a valid zip code. When details or its zipCode is null,
            // StringBuilder.append writes the word null in its place.
            val errorMessage =
                StringBuilder("We aren't able to recognize the zip code you entered: ")
                    .append(details?.zipCode)
                    .append("\n\n To continue, please enter a valid zip code.")
                    .toString()
            val messageStyle = t2.x_2(0L, 0L, null, null, null, 0L, null, e3.h_2(3), 0L, 245759)
            d1.s5_2.b(
                errorMessage,
                v0.h1_2.e(modifier, 1.0f),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                messageStyle,
                composer,
                48,
                0,
                65532,
            )
            // This value is read fresh on each run, so the field shows whatever zipInput holds at
            // the time of this call.
            val codeState = zipInput.value
            val textColor = x1.q_2.b
            val fieldStyle =
                t2.x_2(textColor, kotlin.jvm.internal.k_2.A(16), null, null, AppFonts.RobotoCondensed, 0L, null, null, 0L, 262108)
            val keyboardOptions = b1.t0_2(0, 3, 7, 2)
            val containerColor = x1.q_2.l
            val colors =
                d1.y4_2.c(
                    textColor,
                    0L,
                    ColorPalette.offWhite,
                    0L,
                    containerColor,
                    containerColor,
                    containerColor,
                    containerColor,
                    0L,
                    composer,
                    2096666,
                )
            // Remembers the keyboard action, keyed on the popup controller
            composer.t(1157296644)
            val popupChanged = composer.I(popup)
            var dismissAction = composer.u()
            val empty = h1.h_2.a_2.a
            // The stored value is compared by identity with h1.h_2.a_2.a. A new PopupDismissAction
            // is made only when popupChanged is true or that exact object comes back, and the new
            // one is passed to composer.n.
            if (popupChanged || dismissAction === empty) {
                dismissAction = PopupDismissAction(popup)
                composer.n(dismissAction)
            }
            composer.H()
            // The cast throws ClassCastException if anything other than a PopupDismissAction is
            // stored under this group.
            val keyboardActions = b1.s0_2(dismissAction as PopupDismissAction, null, null, 62)
            val fieldModifier = ke.d_2.T1(modifier, 0.0f, 8, 0.0f, 0.0f, 13)
            // Remembers the value-change handler, keyed on the input state
            composer.t(1157296644)
            val inputChanged = composer.I(zipInput)
            var onValueChange = composer.u()
            // Same rule as for dismissAction: a Last4InputHandler wrapping zipInput is made only
            // when inputChanged is true or the empty object is returned.
            if (inputChanged || onValueChange === empty) {
                onValueChange = Last4InputHandler(zipInput)
                composer.n(onValueChange)
            }
            composer.H()
            d1.j5.a(
                codeState,
                onValueChange as Last4InputHandler,
                fieldModifier,
                false,
                false,
                fieldStyle,
                PaymentComposables.zipCodeLabel,
                null,
                null,
                null,
                false,
                null,
                keyboardOptions,
                keyboardActions,
                false,
                0,
                0,
                null,
                null,
                colors,
                composer,
                1573248,
                0,
                511896,
            )
            a0.m_2.u(composer)
        }
    }
}
