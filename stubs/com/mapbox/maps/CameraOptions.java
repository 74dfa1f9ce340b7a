// Stand-in for Mapbox's map SDK (not served): a plain view that places annotation views by Web-Mercator projection.
package com.mapbox.maps;

import androidx.annotation.Nullable;
import com.mapbox.geojson.Point;

/** A camera change: only the fields that are set change the camera. */
public class CameraOptions {
    /**
     * Holds only centre, padding and zoom, unlike Mapbox's CameraOptions, which also holds anchor,
     * bearing and pitch.
     */
    @Nullable private final Point center;
    @Nullable private final EdgeInsets padding;
    @Nullable private final Double zoom;

    private CameraOptions(@Nullable Point center, @Nullable EdgeInsets padding, @Nullable Double zoom) {
        this.center = center;
        this.padding = padding;
        this.zoom = zoom;
    }

    @Nullable
    public Point getCenter() {
        return center;
    }

    @Nullable
    public EdgeInsets getPadding() {
        return padding;
    }

    @Nullable
    public Double getZoom() {
        return zoom;
    }

    @Override
    public String toString() {
        return "[center: " + center + ", padding: " + padding + ", zoom: " + zoom + "]";
    }

    public static class Builder {
        @Nullable private Point center;
        @Nullable private EdgeInsets padding;
        @Nullable private Double zoom;

        public Builder center(@Nullable Point center) {
            this.center = center;
            return this;
        }

        public Builder padding(@Nullable EdgeInsets padding) {
            this.padding = padding;
            return this;
        }

        public Builder zoom(@Nullable Double zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraOptions build() {
            return new CameraOptions(center, padding, zoom);
        }
    }
}
