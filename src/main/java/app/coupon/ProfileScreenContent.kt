/*
 * Draws the profile header inside a ConstraintLayout scope. It shows a 75dp circular picture,
 * loaded asynchronously from viewModel.image, with a shadow and an accent-coloured ring. Only when
 * user is non-null does it add a half-transparent tint disc over the picture and a 25dp badge with
 * a white icon. The colours come from Ref.ObjectRef holders and are read each time invoke runs.
 * The conditional part is wrapped in a replaceable group on the composer passed in.
 */
package app.coupon

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import icons.AppIcons
import app.icon.FaIcon
import app.model.Bar
import app.model.Timestamped
import style.ShadowDefaults as ShadowStyle
import coil.compose.rememberAsyncImagePainter
import kotlin.jvm.internal.Ref

/**
 * Content of the profile header's constraint layout: the round profile picture and,
 * when [user] is set, a translucent overlay on it plus a small icon badge.
 */
class ProfileScreenContent(
    private val modifier: ConstraintLayoutScope,
    private val onClick: () -> Unit,
    private val viewModel: Bar,
    private val accentColor: Ref.ObjectRef<Color>,
    private val composer: Composer,
    private val user: Timestamped?,
    private val tintColor: Ref.ObjectRef<Color>,
) {

    @Composable
    operator fun invoke() {
        with(modifier) {
            // The overlay and the badge are constrained to imageRef, so they follow the picture
            // wherever it is placed.
            val (imageRef, iconRef, overlayRef) = createRefs()

            // The painter is remembered, so recomposition does not restart the image request while
            // the model stays the same.
            val painter = rememberAsyncImagePainter(viewModel.image)

            // Modifier order matters here. The shadow comes before the clip, so it is drawn
            // outside the clipped circle. The border comes last, so the ring sits on the circle's
            // edge.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .height(75.dp)
                    .width(75.dp)
                    .constrainAs(imageRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .shadow(ShadowStyle.elevation, CircleShape, spotColor = ShadowStyle.color)
                    .clip(CircleShape)
                    .border(3.dp, accentColor.element, CircleShape),
                contentScale = ContentScale.Crop
            )
            // The start and end calls must stay paired around the conditional content. That lets
            // the group be inserted or removed as user changes between null and non-null.
            composer.startReplaceableGroup(1821382125)
            if (user != null) {

                // Translucent overlay on top of the picture
                Box(
                    Modifier
                        .padding(start = 16.dp)
                        .width(75.dp)
                        .height(75.dp)
                        .constrainAs(overlayRef) {
                            // The overlay is linked to the picture's top and start and has the
                            // same 16dp start padding and 75dp size, so it covers exactly that
                            // circle. At alpha 0.5 the picture shows through.
                            top.linkTo(imageRef.top)
                            start.linkTo(imageRef.start)
                        }
                        .background(tintColor.element.copy(alpha = 0.5f), CircleShape)
                )

                // Icon badge
                Row(
                    modifier = Modifier
                        .constrainAs(iconRef) {
                            // The badge's end edge meets the picture's end edge, and the 16dp
                            // start padding adds width on its left. This places the 25dp circle
                            // over the picture's lower-right corner.
                            bottom.linkTo(imageRef.bottom)
                            end.linkTo(imageRef.end)
                        }
                        .padding(start = 16.dp)
                        .background(tintColor.element, CircleShape)
                        .height(25.dp)
                        .width(25.dp)
                        .clip(CircleShape)
                        .shadow(ShadowStyle.elevation, CircleShape, spotColor = ShadowStyle.color),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The Row's centring places the 14dp icon in the middle of the 25dp badge.
                    FaIcon(AppIcons.profileBadge, size = 14.dp, tint = Color.White)
                }
            }
            composer.endReplaceableGroup()
        }
    }
}
