/*
 * Emits the payment-method screen: a title whose text depends on whether saved methods exist, a
 * separator, a Google Pay element, an "Or Credit Card" label, a row holding
 * CardInputForm.showPaymentFields, and two elements driven by SubmitCardAction and
 * CancelAddingAction. Each constrained element is attached through l3.m_2.a to one reference from
 * layout and one constraint object from this package. Most of those objects tie an element's top
 * to the bottom of the element listed before it, so the constrained elements stack in that order.
 * Constraint and cancel objects are kept in the composer and rebuilt only when the reference or
 * state they capture changes.
 */
package app.payment2

import android.content.Context
import ce.Function1
import ce.Function2
import com.google.firebase.analytics.FirebaseAnalytics
import com.stripe.android.Stripe
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import ui.theme.AppFonts

/**
 * The state holders are passed straight to CardInputForm.showPaymentFields, SubmitCardAction and
 * CancelAddingAction, so the fields and the actions work on the same objects.
 */
class PaymentMethodContent(
    private val layout: l3.m_2,
    private val callback: ce.a_2<Unit>,
    private val paymentMethods: ArrayList<*>,
    private val addingNew: h1.i1_2<Boolean>,
    private val checkoutViewModel: PaymentViewModel,
    private val googlePayLauncher: GooglePayPaymentMethodLauncher,
    private val analytics: FirebaseAnalytics,
    private val subscriptionViewModel: SubscriptionViewModel,
    private val cardNumber: h1.i1_2<String>,
    private val expiry: h1.i1_2<String>,
    private val postalCode: h1.i1_2<String>,
    private val cardName: h1.i1_2<String>,
    private val context: Context,
    private val submitting: h1.i1_2<Boolean>,
    private val stripe: Stripe
) : Function2<h1.h_2, Int, Unit> {
    override fun invoke(composer: h1.h_2, qvalue: Int) {
        // The body is skipped only when bits 0, 1 and 3 of qvalue equal exactly 2 and composer.j()
        // is true; for qvalue 2, (2 and 11) xor 2 is 0, so it may skip, while qvalue 3 gives 1 and
        // always renders.
        if (((qvalue and 0xb) xor 2) == 0 && composer.j()) {
            composer.D()
            return
        }
        // When renaming these references, keep each accessor matched to its use; for example,
        // refs.a() is the reference the SubmitCardAction element is attached to.
        val refs = a0.m_2.q(layout)
        val refFooter = refs.a()
        val refCancel = refs.d()
        val refButtons = refs.e()
        val refSep = refs.f()
        val refInput = refs.g()
        val refTitle = refs.h()
        // An empty paymentMethods list gives "Add Payment Method"; any size above zero, such as 1,
        // gives "Change Payment Method".
        val title = if (paymentMethods.size > 0) "Change Payment Method" else "Add Payment Method"
        val bold = y2.x_2.h
        val q = t2.x_2(
            0L,
            kotlin.jvm.internal.k_2.A(28),
            bold,
            null,
            null,
            0L,
            null,
            e3.h_2(3),
            0L,
            245753
        )
        val modifierCompanion = s1.h_2.a_2.a
        val titleModifier = l3.m_2.a(modifierCompanion, refTitle, TitleConstraints)
        val topPadding = 20f
        d1.s5_2.b(
            title,
            ke.d_2.T1(titleModifier, 0f, topPadding, 0f, 0f, 13),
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
            q,
            composer,
            0,
            0,
            65532
        )

        // Constraint lambdas are remembered per reference
        composer.t(1157296644)
        // A new SeparatorConstraints is built only when composer.I reports refTitle as changed or
        // composer.u returns the same object as empty; otherwise the stored object is reused, and
        // composer.n saves any new one.
        val titleChanged = composer.I(refTitle)
        var separatorConstraints: Any? = composer.u()
        val empty = h1.h_2.a_2.a
        if (titleChanged || separatorConstraints == empty) {
            separatorConstraints = SeparatorConstraints(refTitle)
            composer.n(separatorConstraints)
        }
        composer.H()
        v0.f_2.a(
            v0.h1_2.g(
                ke.d_2.T1(
                    l3.m_2.a(modifierCompanion, refSep, separatorConstraints as Function1<l3.f_2, Unit>),
                    0f,
                    15f,
                    0f,
                    0f,
                    13
                ), 45f
            ),
            composer,
            0
        )
        // This modifier is never passed to l3.m_2.a with a reference, so no constraint object
        // positions the Google Pay element; it gets only the paddings and the 70f given here.
        val googlePayModifier = v0.h1_2.g(
            ke.d_2.T1(
                ke.d_2.R1(modifierCompanion, 25f, 0f, 2), 0f, 50f, 0f, 0f,
                13
            ), 70f
        )
        i3.c_2.a(
            GooglePayButton(
                checkoutViewModel,
                googlePayLauncher,
                analytics,
                subscriptionViewModel
            ), googlePayModifier, GooglePayButtonLabel, composer, 432, 0
        )
        // The label style differs from the title style q in size, 20 instead of 28, and in using
        // AppFonts.RobotoCondensed.
        val w = t2.x_2(
            0L,
            kotlin.jvm.internal.k_2.A(20),
            bold,
            null,
            AppFonts.RobotoCondensed,
            0L,
            null,
            e3.h_2(3),
            0L,
            245721
        )
        composer.t(1157296644)
        val sepChanged = composer.I(refSep)
        var labelConstraints: Any? = composer.u()
        // The label is attached to refInput but placed through ConstrainBelowSeparator(refSep):
        // top below the separator, start and end to the parent.
        if (sepChanged || labelConstraints == empty) {
            labelConstraints = ConstrainBelowSeparator(refSep)
            composer.n(labelConstraints)
        }
        composer.H()
        d1.s5_2.b(
            "Or Credit Card",
            ke.d_2.T1(
                l3.m_2.a(modifierCompanion, refInput, labelConstraints as Function1<l3.f_2, Unit>),
                0f,
                topPadding,
                0f,
                0f,
                13
            ),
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
            w,
            composer,
            6,
            0,
            65532
        )

        composer.t(1157296644)
        val inputChanged = composer.I(refInput)
        var rowConstraints: Any? = composer.u()
        // The card row is attached to refButtons and hangs below the label, since refInput is the
        // label's reference.
        if (inputChanged || rowConstraints == empty) {
            rowConstraints = ConstrainBelowLabel(refInput)
            composer.n(rowConstraints)
        }
        composer.H()
        val rowModifier = l3.m_2.a(modifierCompanion, refButtons, rowConstraints as Function1<l3.f_2, Unit>)

        // Row holding the card input fields
        composer.t(693286680)
        val measurePolicy = v0.x0_2.a(v0.c_2.a, s1.a_2.a_3.g, composer)
        composer.t(-1323940314)
        val density = composer.B(androidx.compose.ui.platform.w0_2.e_4) as h3.b_2
        val layoutDirection = composer.B(androidx.compose.ui.platform.w0_2.k_3) as h3.j_2
        val viewConfiguration =
            composer.B(androidx.compose.ui.platform.w0_2.o_3) as androidx.compose.ui.platform.m2_2
        val nodeConstructor = n2.f_2.a_2.b_4
        val skippableUpdate = l2.q_2.b(rowModifier)
        // When composer.k() is not an h1.d_2, androidx.activity.n_2.B0() runs and a
        // NullPointerException is thrown, so the card row and everything after it are never
        // emitted.
        if (composer.k() !is h1.d_2) {
            androidx.activity.n_2.B0()
            throw NullPointerException()
        }
        composer.y()
        if (composer.g()) {
            composer.C(nodeConstructor)
        } else {
            composer.m()
        }
        composer.A()
        androidx.compose.ui.platform.y_2.h1(composer, measurePolicy, n2.f_2.a_2.e_4)
        androidx.compose.ui.platform.y_2.h1(composer, density, n2.f_2.a_2.d_4)
        androidx.compose.ui.platform.y_2.h1(composer, layoutDirection, n2.f_2.a_2.f)
        a0.r_2.K(
            0,
            skippableUpdate,
            a0.k0_2.n(composer, viewConfiguration, n2.f_2.a_2.g, composer),
            composer,
            2058660585,
            -678309503
        )
        CardInputForm.showPaymentFields(
            cardNumber,
            expiry,
            postalCode,
            cardName,
            context,
            composer,
            36278
        )
        // These closing calls must stay matched in number and order with the calls made from
        // composer.t(693286680) through a0.r_2.K.
        composer.H()
        composer.H()
        composer.p()
        composer.H()
        composer.H()

        // SubmitCardAction is rebuilt on every pass rather than cached in the composer.
        val submitAction = SubmitCardAction(
            cardNumber,
            expiry,
            postalCode,
            addingNew,
            submitting,
            stripe,
            context,
            subscriptionViewModel
        )
        val verticalPadding = 8f
        val horizontalPadding = 32f
        // Update uses paddings 0, 8, 32, 8 and cancel uses 32, 8, 0, 8, so the 32f value swaps
        // slots between the two elements.
        val updateModifier = ke.d_2.T1(
            modifierCompanion,
            0f,
            verticalPadding,
            horizontalPadding,
            verticalPadding,
            1
        )
        composer.t(1157296644)
        val buttonsChanged = composer.I(refButtons)
        var updateConstraints: Any? = composer.u()
        // The update element uses refFooter and ConstrainEndBelowRow(refButtons): end to the
        // parent's end, top below the card row, start left free.
        if (buttonsChanged || updateConstraints == empty) {
            updateConstraints = ConstrainEndBelowRow(refButtons)
            composer.n(updateConstraints)
        }
        composer.H()
        d1.q_2.a(
            submitAction,
            l3.m_2.a(updateModifier, refFooter, updateConstraints as Function1<l3.f_2, Unit>),
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            PaymentComposables.updateButton,
            composer,
            805306368,
            508
        )

        composer.t(1157296644)
        val addingNewChanged = composer.I(addingNew)
        var cancelAction: Any? = composer.u()
        // Like the constraint objects, CancelAddingAction is cached and rebuilt only when
        // composer.I flags the addingNew holder or composer.u returns empty.
        if (addingNewChanged || cancelAction == empty) {
            cancelAction = CancelAddingAction(addingNew)
            composer.n(cancelAction)
        }
        composer.H()
        val c6 = cancelAction as ce.a_2<Unit>
        val cancelModifier = ke.d_2.T1(
            modifierCompanion,
            horizontalPadding,
            verticalPadding,
            0f,
            verticalPadding,
            4
        )
        composer.t(1157296644)
        val rowChanged = composer.I(refButtons)
        var cancelConstraints: Any? = composer.u()
        if (rowChanged || cancelConstraints == empty) {
            // Cancel constraints are keyed on refButtons, as the update constraints are, so both
            // are rebuilt together when the row's reference changes.
            cancelConstraints = ConstrainStartBelowRow(refButtons)
            composer.n(cancelConstraints)
        }
        composer.H()
        d1.q_2.a(
            c6,
            l3.m_2.a(cancelModifier, refCancel, cancelConstraints as Function1<l3.f_2, Unit>),
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            PaymentComposables.cancelButton,
            composer,
            805306368,
            508
        )
    }
}
