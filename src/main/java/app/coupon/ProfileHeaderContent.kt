package app.coupon

import android.graphics.Color
import androidx.activity.n_2
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class ProfileHeaderContent(
    private val layout: l3.m_2,
    private val onAddPicture: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val refs = a0.m_2.q(layout)
        val profileImageRef = refs.a()
        val addPictureRef = refs.d()
        val modifier = s1.h_2.a_2.a

        // Color.parseColor throws IllegalArgumentException on a malformed string, so the colour
        // literal must stay a valid hex code.
        aa.a_2.a(
            ke.d_2.F,
            l3.m_2.a(
                ke.d_2.T1(modifier, 0.0f, 30, 0.0f, 0.0f, 13),
                profileImageRef,
                ProfileConstrainEndOnlyBlock,
            ),
            50,
            n_2.f(Color.parseColor("#B29436")),
        )

        // The start-anchor block is remembered per profileImageRef, so it is rebuilt only when
        // that reference changes; the end-only block is a shared object and needs no caching.
        Row(
            modifier = l3.m_2.a(
                ke.d_2.T1(modifier, 0.0f, 6, 0.0f, 0.0f, 13),
                addPictureRef,
                remember(profileImageRef) { ProfileConstrainStartAnchorBlock(profileImageRef) },
            ),
            horizontalArrangement = v0.c_2.e,
            verticalAlignment = s1.a_2.a_3.h,
        ) {
            aa.a_2.a(
                ke.d_2.e,
                ke.d_2.T1(modifier, 0.0f, 0.0f, 4, 0.0f, 11),
                14,
                x1.q_2.f,
            )
            d1.s5_2.b(
                "add pic",
                style = t2.x_2(
                    color = x1.q_2.f,
                    fontSize = kotlin.jvm.internal.k_2.A(12),
                    fontWeight = y2.x_2.h,
                ),
            )
        }
    }
}
