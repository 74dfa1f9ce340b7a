// Stand-in for Mapbox's map SDK (not served): a plain view that places annotation views by Web-Mercator projection.
package com.mapbox.maps.plugin.animation

/** How a camera change would be animated; the stand-in's camera changes at once, so this is only held. */
class MapAnimationOptions private constructor(val duration: Long?) {

    class Builder {
        private var duration: Long? = null

        /** Duration in milliseconds. */
        fun duration(duration: Long): Builder = apply { this.duration = duration }

        fun build(): MapAnimationOptions = MapAnimationOptions(duration)
    }

    companion object {
        /** Builds options: MapAnimationOptions.mapAnimationOptions { duration(800) }. */
        inline fun mapAnimationOptions(block: Builder.() -> Unit): MapAnimationOptions = Builder().apply(block).build()
    }
}
