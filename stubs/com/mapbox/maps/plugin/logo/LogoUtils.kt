// Stand-in for Mapbox's map SDK (not served): a plain view that places annotation views by Web-Mercator projection.
package com.mapbox.maps.plugin.logo

import android.view.Gravity
import com.mapbox.maps.MapView

/** The logo's settings; the stand-in draws no logo, so they are only held. */
class LogoPlugin internal constructor() {
    /** A Gravity value. */
    var position: Int = Gravity.BOTTOM or Gravity.START
}

val MapView.logo: LogoPlugin
    get() = logoPlugin
