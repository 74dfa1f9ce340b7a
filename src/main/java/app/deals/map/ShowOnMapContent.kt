/*
 * Lays out a "Show on Map" label and a location icon inside a ConstraintLayout scope supplied by
 * the caller. Tapping the icon runs onMapClick. invoke is a composable, so it must be called from
 * the content of the layout whose scope was passed in.
 */
package app.deals.map

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.icon.FaIcon
import icons.AppIcons
import app.deals.map.LeftAnchorConstraint as ShowOnMapTextConstraints
import app.deals.map.EndAnchorConstraint as ShowOnMapIconConstraints
import app.theme.IconTint

class ShowOnMapContent(
    val modifier: ConstraintLayoutScope,
    val secondaryAction: () -> Unit,
    val textStyle: TextStyle,
    val onMapClick: () -> Unit,
    changed: Int,
    val iconSize: Dp
) {
    @Composable
    operator fun invoke() {
        // Using with(modifier) makes createRefs and constrainAs resolve against the caller's
        // layout, so both children are placed in that parent.
        with(modifier) {
            val (textRef, iconRef) = createRefs()
            Text(
                "Show on Map",
                Modifier.constrainAs(textRef, ShowOnMapTextConstraints),
                style = textStyle
            )
            // Padding comes before clickable, so the 16dp end padding lies outside the tappable
            // area; only the icon itself responds to taps.
            FaIcon(
                AppIcons.location,
                Modifier
                    .padding(end = 16.dp)
                    .clickable { onMapClick() }
                    .constrainAs(iconRef, ShowOnMapIconConstraints),
                iconSize,
                IconTint
            )
        }
    }
}
