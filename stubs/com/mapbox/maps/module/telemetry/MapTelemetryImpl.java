// Stands in for Mapbox Maps' MapTelemetryImpl (Mapbox's SDK is not served): its static flush-result lambda body (b),
// which does nothing here.
package com.mapbox.maps.module.telemetry;

import com.mapbox.common.EventsServiceError;

public final class MapTelemetryImpl {
    public static void b(EventsServiceError error) {
    }
}
