package style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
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
    // how a search result's picture fills its square
    val contentScale = ContentScale.Crop
}
