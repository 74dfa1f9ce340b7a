// Stand-in for Mapbox's map SDK (not served): a plain view that places annotation views by Web-Mercator projection.
package com.mapbox.maps;

import androidx.annotation.NonNull;
import com.mapbox.geojson.Point;

/** The camera as it is now. */
public class CameraState {
    @NonNull private final Point center;
    @NonNull private final EdgeInsets padding;
    private final double zoom;

    public CameraState(@NonNull Point center, @NonNull EdgeInsets padding, double zoom) {
        this.center = center;
        this.padding = padding;
        this.zoom = zoom;
    }

    @NonNull
    public Point getCenter() {
        return center;
    }

    @NonNull
    public EdgeInsets getPadding() {
        return padding;
    }

    public double getZoom() {
        return zoom;
    }

    @Override
    public String toString() {
        return "[center: " + center + ", padding: " + padding + ", zoom: " + zoom + "]";
    }
}
