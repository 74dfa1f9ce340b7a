// Stands in for Mapbox Maps' QueryFeaturesCallback (Mapbox's SDK is not served).
package com.mapbox.maps;

import com.mapbox.bindgen.Expected;

public interface QueryFeaturesCallback {
    void run(Expected<?, ?> features);
}
