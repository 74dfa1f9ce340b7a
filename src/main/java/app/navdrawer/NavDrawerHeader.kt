/*
 * Draws the drawer's top bar, a white close icon and the app logo centred across the width.
 * Tapping the icon writes false directly to the shared isDrawerOpen state, which closes the drawer
 * for any composable that reads that flag.
 */
package app.navdrawer

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import app.icon.FaIcon
import app.icon.FaTimes
import com.beldato.beldato.R

@Composable
fun NavDrawerHeader(
    isDrawerOpen: MutableState<Boolean>
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 16.dp, top = 16.dp)
    ) {
        val (logo, close) = createRefs()
        // The icon has no constrainAs, so ConstraintLayout places it at the top-start corner.
        // clickable follows the 24dp padding, so that padding is not tappable.
        FaIcon(
            modifier = Modifier
                .padding(24.dp)
                .clickable {
                    isDrawerOpen.value = false
                },
            faIcon = FaTimes,
            tint = Color.White,
        )

        // Linking both start and end to the parent centres the 150dp logo horizontally. The 48dp
        // top padding sits inside that box and pushes the image down.
        Image(
            modifier = Modifier
                .width(150.dp)
                .padding(top = 48.dp)
                .constrainAs(logo) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
            painter = painterResource(id = R.drawable.primary_logo),
            contentDescription = null
        )
    }
}
