// Stands in for Mapbox Common's EventsServiceError (Mapbox's SDK is not served): only the type.
package com.mapbox.common;

public final class EventsServiceError {
}
