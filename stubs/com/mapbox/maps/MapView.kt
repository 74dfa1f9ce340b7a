// Stand-in for Mapbox's map SDK (not served): a plain view that places annotation views by Web-Mercator projection.
package com.mapbox.maps

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.logo.LogoPlugin
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin
import com.mapbox.maps.viewannotation.ViewAnnotationManager
import com.mapbox.maps.viewannotation.ViewAnnotationManagerImpl
import kotlin.math.hypot

/**
 * The map: a plain light grey-blue view (no tiles, no style drawn) whose annotation views sit at their
 * points. A tap tells the map-click listeners the tapped point; a drag pans the camera and tells the
 * move listeners.
 */
open class MapView(context: Context) : FrameLayout(context) {

    private val map = MapboxMap(this)
    private val annotations = ViewAnnotationManagerImpl(this)
    internal val gesturesPlugin = GesturesPlugin()
    internal val logoPlugin = LogoPlugin()
    internal val scaleBarPlugin = ScaleBarPlugin()

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var moveDetector: MoveGestureDetector? = null

    init {
        setBackgroundColor(Color.rgb(0xDC, 0xE6, 0xF0))
    }

    fun getMapboxMap(): MapboxMap = map

    val viewAnnotationManager: ViewAnnotationManager
        get() = annotations

    /** Puts every annotation view back on its point after the camera changed. */
    internal fun onCameraChanged() {
        annotations.placeAll()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        annotations.placeAll()
    }

    // An annotation view that handles the touch itself keeps it, until the finger moves far enough to
    // make it a drag of the map.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startTouch(ev)
            MotionEvent.ACTION_MOVE -> if (moveDetector == null && pastSlop(ev)) {
                beginMove()
                return true
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> startTouch(event)
            MotionEvent.ACTION_MOVE -> {
                if (moveDetector == null && pastSlop(event)) beginMove()
                if (moveDetector != null) move(event)
            }
            MotionEvent.ACTION_UP -> {
                if (moveDetector != null) endMove() else {
                    performClick()
                    click(event.x, event.y)
                }
            }
            MotionEvent.ACTION_CANCEL -> if (moveDetector != null) endMove()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun startTouch(ev: MotionEvent) {
        downX = ev.x
        downY = ev.y
        lastX = ev.x
        lastY = ev.y
        moveDetector = null
    }

    private fun pastSlop(ev: MotionEvent) = hypot(ev.x - downX, ev.y - downY) > touchSlop

    // The camera then pans from where the finger went down, so the place under it stays under it.
    private fun beginMove() {
        val detector = MoveGestureDetector()
        moveDetector = detector
        gesturesPlugin.moveListeners.forEach { it.onMoveBegin(detector) }
    }

    // A listener that returns true from onMove takes this step of the drag, and the camera stays.
    private fun move(ev: MotionEvent) {
        val detector = moveDetector ?: return
        var handled = false
        gesturesPlugin.moveListeners.forEach { if (it.onMove(detector)) handled = true }
        if (!handled) map.panBy((ev.x - lastX).toDouble(), (ev.y - lastY).toDouble())
        lastX = ev.x
        lastY = ev.y
    }

    private fun endMove() {
        val detector = moveDetector ?: return
        moveDetector = null
        gesturesPlugin.moveListeners.forEach { it.onMoveEnd(detector) }
    }

    // The first listener that returns true takes the click; later ones are not told.
    private fun click(x: Float, y: Float) {
        val point = map.coordinateForPixel(ScreenCoordinate(x.toDouble(), y.toDouble()))
        for (listener in gesturesPlugin.mapClickListeners) {
            if (listener.onMapClick(point)) break
        }
    }
}
