/*
 * Composes a profile header inside a ConstraintLayout scope. A large custom-coloured profile icon
 * is pinned to the parent's top and centred horizontally. Below it sits a centred row holding a
 * small white icon and a bold "add pic" label. Each element's position comes from a constraint
 * block object rather than an inline lambda. The row's block depends on the icon's reference.
 */
package app.coupon

import android.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope as m_2
import app.icon.FaIcon
import icons.AppIcons
import androidx.compose.ui.graphics.Color as q_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class ProfileHeaderContent(
    private val layout: m_2,
    private val onAddPicture: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The two references are the anchors the constraint blocks link against; the row's block
        // needs profileImageRef so it can sit under the icon's bottom edge.
        val (profileImageRef, addPictureRef) = layout.createRefs()
        // Each child starts from this bare Modifier, so one element's padding never carries over
        // to another.
        val modifier = Modifier

        FaIcon(
            AppIcons.profile,
            with(layout) { modifier.padding(top = 30.dp).constrainAs(
                profileImageRef,
                ProfileConstrainEndOnlyBlock,
            ) },
            50.dp,
            q_2(Color.parseColor("#B29436")),
        )

        Row(
            modifier = with(layout) { modifier.padding(top = 6.dp).constrainAs(
                addPictureRef,
                remember(profileImageRef) { ProfileConstrainStartAnchorBlock(profileImageRef) },
            ) },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            FaIcon(
                AppIcons.addPicture,
                modifier.padding(end = 4.dp),
                14.dp,
                q_2.White,
            )
            Text(
                "add pic",
                style = TextStyle(
                    color = q_2.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
        }
    }
}
