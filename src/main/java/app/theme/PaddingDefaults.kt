/*
 * Defines Material shapes that round small and medium corners by 4 dp and leave large ones square.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

object PaddingDefaults {
    val defaultPadding = Shapes(RoundedCornerShape(4.dp),  RoundedCornerShape(4.dp),  RoundedCornerShape(0.dp))
}
