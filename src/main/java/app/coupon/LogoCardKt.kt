/*
 * Draws a 60 dp black header bar with a back icon at the start, a small logo in the centre and a
 * delete icon at the end, each placed by ConstraintLayout. Tapping the two icons calls the click
 * and delete lambdas supplied by the caller. The caller's modifier applies only to the outer row.
 */
package app.coupon

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.beldato.beldato.R
import app.theme.AccentColor
import app.icon.FaIcon
import icons.AppIcons

@Composable
fun LogoCard(modifier: Modifier, delete: () -> Unit, click: () -> Unit) {
    Row(modifier = modifier.background(Color.Black)) {
        ConstraintLayout(
                modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
        ) {
            // The names do not match the contents: userImg holds the back icon, userName the logo
            // and logo the delete icon.
            val (userImg, userName, logo) = createRefs()
            // Because clickable comes before padding, the 16 dp start padding is inside the tap
            // area of the 46 by 50 dp icon.
            FaIcon(
                    AppIcons.back,
                    modifier = Modifier
                            .clickable(onClick = {
                                click()
                            })
                            .constrainAs(userImg) {
                                // Only top and start are linked, so the icon sits at the top left
                                // rather than being centred; at 50 dp it leaves 10 dp below it in
                                // the 60 dp bar.
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                            }
                            .height(50.dp)
                            .width(46.dp)
                            .padding(start = 16.dp, top = 10.dp, bottom = 10.dp),
                    tint = AccentColor
            )
            Image(
                    painter = painterResource(id = R.drawable.da_horns_small),
                    contentDescription = "Tapline Logo",
                    modifier = Modifier
                            .constrainAs(userName) {
                                // Linking all four sides to the parent centres the 31 dp logo both
                                // ways in the bar.
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                            .height(31.dp)
                            .width(31.dp)
            )
            // Clickable again comes before padding, so the padding is part of the tap area; with a
            // 4 dp bottom padding inside a centred box, the glyph sits about 2 dp above centre.
            FaIcon(
                    AppIcons.delete,
                    modifier = Modifier
                            .constrainAs(logo) {
                                end.linkTo(parent.end)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            }
                            .clickable(onClick = {
                                delete()
                            })
                            .padding(end = 16.dp, bottom = 4.dp),
                    tint = AccentColor
            )
        }
    }
}
