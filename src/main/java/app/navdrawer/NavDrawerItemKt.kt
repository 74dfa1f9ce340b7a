/*
 * Draws one navigation drawer entry: a 70 dp row holding a white-outlined circular icon and a bold
 * white label, with a full-width 1 dp divider beneath. The caller's modifier places the whole
 * entry, while the icon, label and divider sizes are fixed here.
 */
package app.navdrawer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icon.FaIcon
import app.icon.IconStyle
import app.theme.ColorPalette
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
fun NavDrawerItem(route: String, text: String, iconName: IconStyle.Solid, modifier: Modifier) {
    // The Column stacks the row above its divider, both starting at the top-left, and takes the
    // caller's modifier so outer size and placement are decided by the caller.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The icon frame's paddings fit this height exactly: 12.5 + 40 + 17.5 dp gives 70 dp, and
        // the label is centred vertically against it.
        Row(
            modifier = Modifier
                .height(70.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Circular outlined frame around the icon
            Box(
                modifier = Modifier
                    .padding(
                        start = 25.dp,
                        top = 12.5.dp,
                        end = 8.dp,
                        bottom = 17.5.dp
                    )
                    .border(1.dp, Color.White, CircleShape)
            ) {
                // The icon area is clipped to a 40 by 40 dp circle and then inset 11 dp from the
                // start and 10 dp from the top. That leaves 29 by 30 dp for the glyph, with 20.dp
                // and white handed to FaIcon.
                FaIcon(
                    iconName,
                    Modifier
                        .clip(CircleShape)
                        .width(40.dp)
                        .height(40.dp)
                        .padding(
                            start = 11.dp,
                            top = 10.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        ),
                    20.dp,
                    Color.White
                )
            }

            // The label follows 25 + 40 + 8 = 73 dp of icon frame plus its own 8 dp padding, so
            // the text starts 81 dp from the row's start.
            Text(
                text = text,
                modifier = Modifier.padding(8.dp),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold
            )
        }

        // Divider line below the item
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(ColorPalette.divider)
        )
    }
    Modifier.height(200.dp)
}
