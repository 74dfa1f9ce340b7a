package style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The shadow under the map's round buttons and the bar logos.
 */
object ShadowDefaults {
    val elevation = 6.dp
    val color = Color.Black

    // the names the bar rows read
    val shadowElevation get() = elevation
    val shadowColor get() = color
    // how the round logos and photos of the profile and history screens fill their circle
    val contentScale = androidx.compose.ui.layout.ContentScale.Crop
}
