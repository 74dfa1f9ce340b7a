// Stand-in for Mapbox's map SDK (not served): a plain view that places annotation views by Web-Mercator projection.
package com.mapbox.maps;

import androidx.annotation.Nullable;
import com.mapbox.geojson.Geometry;

/** Where and how an annotation view shows; a field left unset keeps its value on an update. */
public class ViewAnnotationOptions {
    /**
     * Holds only geometry, overlap, visibility, anchor and selection, unlike Mapbox's
     * ViewAnnotationOptions, which also holds width, height, x and y offsets and an associated
     * feature id.
     */
    @Nullable private final Geometry geometry;
    @Nullable private final Boolean allowOverlap;
    @Nullable private final Boolean visible;
    @Nullable private final ViewAnnotationAnchor anchor;
    @Nullable private final Boolean selected;

    private ViewAnnotationOptions(@Nullable Geometry geometry, @Nullable Boolean allowOverlap, @Nullable Boolean visible,
                                  @Nullable ViewAnnotationAnchor anchor, @Nullable Boolean selected) {
        this.geometry = geometry;
        this.allowOverlap = allowOverlap;
        this.visible = visible;
        this.anchor = anchor;
        this.selected = selected;
    }

    @Nullable
    public Geometry getGeometry() {
        return geometry;
    }

    @Nullable
    public Boolean getAllowOverlap() {
        return allowOverlap;
    }

    @Nullable
    public Boolean getVisible() {
        return visible;
    }

    @Nullable
    public ViewAnnotationAnchor getAnchor() {
        return anchor;
    }

    @Nullable
    public Boolean getSelected() {
        return selected;
    }

    @Override
    public String toString() {
        return "[geometry: " + geometry + ", allowOverlap: " + allowOverlap + ", visible: " + visible
            + ", anchor: " + anchor + ", selected: " + selected + "]";
    }

    public static class Builder {
        @Nullable private Geometry geometry;
        @Nullable private Boolean allowOverlap;
        @Nullable private Boolean visible;
        @Nullable private ViewAnnotationAnchor anchor;
        @Nullable private Boolean selected;

        public Builder geometry(@Nullable Geometry geometry) {
            this.geometry = geometry;
            return this;
        }

        public Builder allowOverlap(@Nullable Boolean allowOverlap) {
            this.allowOverlap = allowOverlap;
            return this;
        }

        public Builder visible(@Nullable Boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder anchor(@Nullable ViewAnnotationAnchor anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder selected(@Nullable Boolean selected) {
            this.selected = selected;
            return this;
        }

        public ViewAnnotationOptions build() {
            return new ViewAnnotationOptions(geometry, allowOverlap, visible, anchor, selected);
        }
    }
}
