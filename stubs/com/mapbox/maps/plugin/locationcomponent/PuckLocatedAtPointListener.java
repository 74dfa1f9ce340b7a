// Stands in for Mapbox Maps' PuckLocatedAtPointListener (Mapbox's SDK is not served): only the type.
package com.mapbox.maps.plugin.locationcomponent;

public interface PuckLocatedAtPointListener {
}
