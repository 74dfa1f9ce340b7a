/*
 * Draws one redeemed-deal card by placing a bar photo, a column with the title and a date line,
 * and a deal image or placeholder box against three references obtained from modifier. A deal date
 * of exactly 0 marks the empty-state record: the bar photo and the deal image section are skipped,
 * and the description replaces the date line in a larger style. A null date and every non-zero
 * date count as real deals. Most calls go to p1, while the image section is bracketed on the
 * separately stored composer.
 */
package photo

import android.graphics.Color
import ui.theme.AppFonts
import app.model.Bar
import app.model.Redeemed
import styles.ImageStyles
import app.theme.ColorPalette
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Content of one card in the redeemed-deals list.
 *
 * For a real deal it shows the bar's photo, the deal title, the redemption date
 * and the deal's clickable image, or a placeholder icon when the deal has no image.
 * The placeholder record (date 0) shows only its title and its description.
 */
class DealCardContent(
    private val modifier: l3.m_2, private val onClick: () -> Unit, private val deal: Redeemed,
    private val viewModel: HistoryViewModel, private val composer: h1.h_2, private val state: h1.i1_2<Boolean>
) : Function2<h1.h_2, Int, Unit> {
    override fun invoke(p1: h1.h_2, p2: Int) {
        // The body runs unless the masked value equals 2 and p1.j() returns true; in that case
        // only p1.D() is called and nothing is drawn. For example, p2 = 3 gives 3 and 0xb = 3, so
        // the body runs at once, while p2 = 2 gives 2, so p1.j() decides.
        if ((p2 and 0xb) != 0x2 || !p1.j()) {
            // The references are taken in a fixed order, a() for the deal image, d() for the text
            // column and e() for the bar photo, and each is reused below with its own constraint
            // block.
            val refs: l3.m_2.b_2 = a0.m_2.q(modifier)
            val dealImageRef = refs.a()
            val textRef = refs.d()
            val barImageRef = refs.e()
            val defaultColor = x1.q_2.d
            val colors = arrayOf(x1.q_2(defaultColor), x1.q_2(defaultColor))
            x1.m_2.a_2.a(ke.d_2.C1(colors))
            // Paired with the p1.H() after the bar-photo block, so both run whether or not the
            // photo is drawn.
            p1.t(1044310185)
            val deal = this.deal
            val date = deal.date
            val companion = s1.h_2.a_2.a
            // True for a null date and for any non-zero date, so only the placeholder record with
            // date 0 skips the bar photo. A null bar or imageUrl is still passed on to the painter
            // call.
            if (date == null || date != 0L) {
                val bar = viewModel.bar.value as Bar?
                val barImage = bar?.imageUrl
                p1.t(1998134191)
                val barPainter = kotlin.jvm.internal.k_2.X(barImage, p1)
                p1.H()
                val contentScale = ImageStyles.contentScale
                val size = 60f
                // The photo gets 60f in both nested size calls, is tied to barImageRef through
                // BarImageConstraints, and takes the ImageStyles elevation and shadow color.
                s0.l1_2.a(
                    barPainter, null,
                    androidx.compose.ui.platform.d1_2.s(
                        androidx.activity.n_2.s1(
                            l3.m_2.a(v0.h1_2.k(v0.h1_2.g(companion, size), size), barImageRef, BarImageConstraints),
                            ImageStyles.elevation, a1.h_2.a, false, ImageStyles.shadowColor, 12
                        ),
                        x1.q_2.f
                    ),
                    null, contentScale, 0.0f, null, p1, 24624, 104
                )
            }
            p1.H()

            val padded = ke.d_2.T1(companion, 8f, 0.0f, 0.0f, 0.0f, 14)
            p1.t(1157296644)
            val changed = p1.I(barImageRef)
            var block = p1.u()
            // SetDensityBlockHolder is built and stored through p1.n only when p1.I reports a
            // change of barImageRef or p1.u() returns h1.h_2.a_2.a; otherwise the stored block is
            // reused.
            if (changed || block == h1.h_2.a_2.a) {
                block = SetDensityBlockHolder(barImageRef)
                p1.n(block)
            }
            p1.H()
            @Suppress("UNCHECKED_CAST")
            val columnModifier = l3.m_2.a(padded, textRef, block as Function1<l3.f_2, Unit>)
            p1.t(-483455358)
            val columnPolicy = v0.m_2.a(v0.c_2.c, s1.a_2.a_3.j, p1)
            p1.t(-1323940314)
            val densityKey = androidx.compose.ui.platform.w0_2.e_4
            val density = p1.B(densityKey) as h3.b_2
            val layoutDirectionKey = androidx.compose.ui.platform.w0_2.k_3
            val layoutDirection = p1.B(layoutDirectionKey) as h3.j_2
            val viewConfigurationKey = androidx.compose.ui.platform.w0_2.o_3
            val viewConfiguration = p1.B(viewConfigurationKey) as androidx.compose.ui.platform.m2_2
            val nodeFactory = n2.f_2.a_2.b_4

            val columnContent = l2.q_2.b(columnModifier)
            if (p1.k() !is h1.d_2)
                androidx.activity.n_2.B0()
            p1.y()
            if (p1.g())
                p1.C(nodeFactory)
            else
                p1.m()
            p1.A()
            // These setter keys and the nodeFactory are reused by the placeholder row further
            // down, so they must stay in scope for that branch.
            val setMeasurePolicy = n2.f_2.a_2.e_4
            androidx.compose.ui.platform.y_2.h1(p1, columnPolicy, setMeasurePolicy)
            val setDensity = n2.f_2.a_2.d_4
            androidx.compose.ui.platform.y_2.h1(p1, density, setDensity)
            val setLayoutDirection = n2.f_2.a_2.f
            androidx.compose.ui.platform.y_2.h1(p1, layoutDirection, setLayoutDirection)
            val setViewConfiguration = n2.f_2.a_2.g
            a0.r_2.K(
                0, columnContent, a0.k0_2.n(p1, viewConfiguration, setViewConfiguration, p1), p1,
                2058660585, -1163856341
            )
            // The title is nullable and passed as is; its text color and weight are reused by the
            // placeholder line.
            val text: String? = deal.title
            val fontFamily = AppFonts.fontFamily
            val titleWeight = y2.x_2.h
            val titleSize = kotlin.jvm.internal.k_2.A(18)
            val textColor = x1.q_2.b
            d1.s5_2.b(
                text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                t2.x_2(textColor, titleSize, titleWeight, null, fontFamily, 0L, null, e3.h_2(1), 0L, 245720),
                p1, 0, 0, 65534
            )

            val redeemedAt = deal.date
            val returnTo: String
            // A null date is formatted as 0 milliseconds, the epoch, rather than hidden; other
            // dates give the full US-English month name, a two-digit day and a four-digit year.
            if (redeemedAt == null || redeemedAt != 0L) {
                val millis = redeemedAt ?: 0L
                returnTo = SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(millis)
            } else {
                // The placeholder record shows its description in place of the date.
                returnTo = deal.description
            }

            val dateStyle: t2.x_2
            // Real dates get a size-14 line in #4a4a4a, while the placeholder description takes
            // the title's color and weight at size 16.
            if (redeemedAt == null || redeemedAt != 0L) {
                val dateWeight = y2.x_2.f
                val dateSize = kotlin.jvm.internal.k_2.A(14)
                val dateColor = androidx.activity.n_2.f(Color.parseColor("#4a4a4a"))
                dateStyle = t2.x_2(dateColor, dateSize, dateWeight, null, fontFamily, 0L, null, null, 0L, 262104)
            } else {
                val emptySize = kotlin.jvm.internal.k_2.A(16)
                dateStyle = t2.x_2(textColor, emptySize, titleWeight, null, fontFamily, 0L, null, e3.h_2(3), 0L, 245720)
            }

            // The same date test picks the modifier: the placeholder line wraps the padded
            // modifier in one more v0.h1_2.f call.
            d1.s5_2.b(
                returnTo,
                if (redeemedAt == null || redeemedAt != 0L) ke.d_2.T1(companion, 0.0f, 4f, 0.0f, 0.0f, 13)
                else v0.h1_2.f(ke.d_2.T1(companion, 0.0f, 4f, 0.0f, 0.0f, 13)),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 2, 0, null, dateStyle, p1, 0, 3072, 57340
            )
            a0.m_2.u(p1)

            val outerComposer = composer
            // Opened on the stored composer rather than p1 and matched by outerComposer.H() after
            // the image section, so both run even for the placeholder record.
            outerComposer.t(1015027460)
            if (redeemedAt == null || redeemedAt != 0L) {
                val image = deal.imageUrl
                // The deal image is drawn only for a non-null, non-empty imageUrl that is not the
                // literal string "false"; an imageUrl of "false" or "" leads to the placeholder
                // box instead.
                if (!(image == null || image.isEmpty()) && deal.imageUrl != "false") {
                    p1.t(1044314417)
                    val photoUrl = deal.imageUrl
                    p1.t(1998134191)
                    val dealPainter = kotlin.jvm.internal.k_2.X(photoUrl, p1)
                    p1.H()
                    // With empty strings already excluded above, this test is true here, so the
                    // image takes scale l2.f_2.a_2.a and color x1.q_2.l.
                    val scale: l2.f_2 = if (deal.imageUrl != "") l2.f_2.a_2.a else l2.f_2.a_2.c
                    // Tapping the image runs DealImageClick with the stored Boolean state and this
                    // deal.
                    val clickableImage = androidx.compose.ui.platform.d1_2.s(
                        s0.r_2.d(companion, false, null, DealImageClick(state, deal), 7),
                        if (deal.imageUrl != "") x1.q_2.l else defaultColor
                    )
                    val imageSize = 60f
                    s0.l1_2.a(
                        dealPainter, null,
                        l3.m_2.a(
                            v0.h1_2.k(v0.h1_2.g(clickableImage, imageSize), imageSize), dealImageRef,
                            DealImageConstraints
                        ),
                        null, scale, 0.0f, null, p1, 48, 104
                    )
                    p1.H()
                } else {
                    p1.t(1044316291)
                    // The placeholder box uses the same dealImageRef and 60f size as the real
                    // image, but with its own PlaceholderConstraints and the
                    // ColorPalette.placeholderBackground color.
                    val background = androidx.compose.ui.platform.d1_2.r(
                        companion, ColorPalette.placeholderBackground, x1.c0_2.a
                    )
                    val boxSize = 60f
                    val layoutResult = l3.m_2.a(
                        v0.h1_2.k(v0.h1_2.g(background, boxSize), boxSize), dealImageRef, PlaceholderConstraints
                    )
                    val verticalAlignment = s1.a_2.a_3.h
                    val arrangement = v0.c_2.e
                    p1.t(693286680)
                    val rowMeasure = v0.x0_2.a(arrangement, verticalAlignment, p1)
                    p1.t(-1323940314)
                    val rowDensity = p1.B(densityKey) as h3.b_2
                    val rowLayoutDirection = p1.B(layoutDirectionKey) as h3.j_2
                    val rowViewConfiguration = p1.B(viewConfigurationKey) as androidx.compose.ui.platform.m2_2

                    val rowContent = l2.q_2.b(layoutResult)
                    if (p1.k() !is h1.d_2)
                        androidx.activity.n_2.B0()
                    p1.y()
                    if (p1.g())
                        p1.C(nodeFactory)
                    else
                        p1.m()

                    a0.r_2.K(
                        0,
                        rowContent,
                        a0.b2_2.m(
                            p1, p1, rowMeasure, setMeasurePolicy, p1, rowDensity, setDensity, p1,
                            rowLayoutDirection, setLayoutDirection, p1, rowViewConfiguration, setViewConfiguration, p1
                        ),
                        p1, 2058660585, -678309503
                    )
                    // The placeholder icon ke.d_2.e is drawn at 40f in the title's textColor
                    // inside the row.
                    aa.a_2.a(ke.d_2.e, null, 40f, textColor, p1, 3456, 2)
                    p1.H()
                    p1.H()
                    p1.p()
                    p1.H()
                    p1.H()
                    p1.H()
                }
            }

            outerComposer.H()

        } else
            p1.D()

    }
}
