package icons

import app.icon.FaIcons

/**
 * The icons of the map screen and its bar rows, by the part they play.
 */
object AppIcons {
    // the "New:" banner
    val bannerLeading = FaIcons.Star
    val bannerTrailing = FaIcons.ChevronRight
    // the pass card
    val locked = FaIcons.Lock
    val passBadge = FaIcons.Ticket
    // the map buttons
    val myLocation = FaIcons.LocationArrow
    val barList = FaIcons.List
    val search = FaIcons.Search
    val filter = FaIcons.Filter
    // the top bar
    val menu = FaIcons.Bars
    val account = FaIcons.UserCircle
    // a bar row
    val cityBadge = FaIcons.Route
    val deal = FaIcons.Tag
    val location = FaIcons.MapMarkerAlt
    // the profile: its header, its bar (back, delete account), a redemption without a photo
    val profile = FaIcons.UserCircle
    val addPicture = FaIcons.Camera
    val profileBadge = FaIcons.Camera
    val back = FaIcons.ArrowLeft
    val delete = FaIcons.TrashAlt
    val placeholder = FaIcons.Camera
    // the camera: shutter, lens switch, share
    val shutter = FaIcons.Camera
    val switchLens = FaIcons.SyncAlt
    val share = FaIcons.ShareAlt
}
