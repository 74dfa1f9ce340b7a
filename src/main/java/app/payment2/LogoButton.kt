/*
 * Header composable: a white, full-width, 130 dp ConstraintLayout holding the logo and a clickable
 * icon that runs the given callback. LogoTopConstraints centres the logo horizontally at the top,
 * and LogoBottomConstraints pins the icon to the top-start corner. The click lambda is wrapped in
 * a ClickForwarder remembered with click as its key, so a new wrapper is built only when the
 * callback changes.
 */
package app.payment2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.beldato.beldato.R
import app.theme.ColorPalette
import app.icon.FaIcon
import app.icon.IconStyle

@Composable
fun MainScreen(click: () -> Unit) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(130.dp)
            .background(Color.White)
    ) {
        // The two references are destructured from one createRefs call, one for each constrained
        // child.
        val (subscribeNextBtnRef, logoMainRef) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.primary_logo),
            contentDescription = "Acme Logo",
            modifier = Modifier
                .padding(start = 5.dp, top = 30.dp, bottom = 30.dp)
                .constrainAs(logoMainRef, LogoTopConstraints),
        )
        // Clickable icon in the top start corner
        FaIcon(
            IconStyle.Solid(0xf060),
            Modifier
                .clickable(onClick = remember(click) { ClickForwarder(click) })
                .padding(start = 16.dp, top = 16.dp)
                .constrainAs(subscribeNextBtnRef, LogoBottomConstraints),
            color = ColorPalette.iconTint
        )
    }
}
