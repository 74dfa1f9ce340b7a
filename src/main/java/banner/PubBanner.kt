/*
 * Renders a dismissable notice over the map as one composable that holds no state of its own. The
 * caller decides both when the strip is shown and what happens when it is closed.
 */
package banner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icon.FaIcon
import app.icon.FaIcons
import com.mapbox.maps.MapView
import ui.theme.AppFonts

/**
 * The map's notice banner: a black strip with the notice and a close button that runs onClose.
 */
@Composable
fun PubBanner(mapView: MutableState<MapView?>, onClose: () -> Unit) {
    // Only the top corners are rounded, and the black is 80% opaque, so the map stays faintly
    // visible behind the strip.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black.copy(alpha = 0.8f), RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the text all the width the icon leaves, so a long notice wraps instead
        // of pushing the close icon off the row.
        Text(
            "Move the map to see the deals nearby",
            modifier = Modifier.weight(1f),
            style = TextStyle(color = Color.White, fontSize = 16.sp, fontFamily = AppFonts.main)
        )
        // Only the icon is clickable; a tap anywhere else on the strip does nothing.
        FaIcon(FaIcons.Times, Modifier.clickable(onClick = onClose), tint = Color.White)
    }
}
