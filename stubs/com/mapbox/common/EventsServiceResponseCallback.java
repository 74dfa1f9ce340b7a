// Stands in for Mapbox Common's EventsServiceResponseCallback (Mapbox's SDK is not served).
package com.mapbox.common;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;

public interface EventsServiceResponseCallback {
    void run(Expected<EventsServiceError, None> result);
}
