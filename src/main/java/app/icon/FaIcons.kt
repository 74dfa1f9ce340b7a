package app.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The Font Awesome glyphs the screens name, by their Font Awesome names (code points of the free
 * solid set).
 */
object FaIcons {
    val Times = IconStyle.Solid(0xf00d)
    val ThumbsUp = IconStyle.Solid(0xf164)
    val ThumbsDown = IconStyle.Solid(0xf165)
    val Bars = IconStyle.Solid(0xf0c9)
    val UserCircle = IconStyle.Solid(0xf2bd)
    val MapMarkerAlt = IconStyle.Solid(0xf3c5)
    val LocationArrow = IconStyle.Solid(0xf124)
    val Search = IconStyle.Solid(0xf002)
    val List = IconStyle.Solid(0xf03a)
    val Filter = IconStyle.Solid(0xf0b0)
    val Lock = IconStyle.Solid(0xf023)
    val Star = IconStyle.Solid(0xf005)
    val ChevronRight = IconStyle.Solid(0xf054)
    val Ticket = IconStyle.Solid(0xf145)
    val Tag = IconStyle.Solid(0xf02b)
    val Route = IconStyle.Solid(0xf4d7)
    val Image = IconStyle.Solid(0xf03e)
    // The drawer's rows.
    val User = IconStyle.Solid(0xf007)
    val Crown = IconStyle.Solid(0xf521)
    val CreditCard = IconStyle.Solid(0xf09d)
    val SignOutAlt = IconStyle.Solid(0xf2f5)
    val SignInAlt = IconStyle.Solid(0xf2f6)
    // the profile, camera and share screens
    val Camera = IconStyle.Solid(0xf030)
    val ArrowLeft = IconStyle.Solid(0xf060)
    val TrashAlt = IconStyle.Solid(0xf2ed)
    val SyncAlt = IconStyle.Solid(0xf2f1)
    val ShareAlt = IconStyle.Solid(0xf1e0)
}

// The drawer's close icon and its social links (brands font).
val FaTimes = FaIcons.Times
val FaSnapchat = IconStyle.Brands(0xf2ab)
val FaInstagram = IconStyle.Brands(0xf16d)
val FaFacebook = IconStyle.Brands(0xf09a)

/**
 * FaIcon as the screens call it with a Dp size and a tint: the glyph drawn at that size in that
 * colour.
 */
@Composable
fun FaIcon(
    faIcon: IconStyle,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    tint: Color,
) = FaIcon(faIcon, modifier, size.value, tint)
