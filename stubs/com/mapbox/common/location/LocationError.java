// Stands in for Mapbox Common's LocationError (Mapbox's SDK is not served): only the type.
package com.mapbox.common.location;

public final class LocationError {
}
