// Stands in for Mapbox Maps' MapProvider (Mapbox's SDK is not served): its static events-response lambda body (b),
// which does nothing here.
package com.mapbox.maps;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;
import com.mapbox.common.EventsServiceError;

public final class MapProvider {
    public static void b(Expected<EventsServiceError, None> result) {
    }
}
