// Stand-in for Mapbox's map SDK (not served): a plain view that places annotation views by Web-Mercator projection.
package com.mapbox.maps;

/** A point on the map view, in pixels from its top-left corner. */
public class ScreenCoordinate {
    private final double x;
    private final double y;

    public ScreenCoordinate(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    @Override
    public String toString() {
        return "[x: " + x + ", y: " + y + "]";
    }
}
