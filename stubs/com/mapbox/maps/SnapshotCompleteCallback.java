// Stands in for Mapbox Maps' SnapshotCompleteCallback (Mapbox's SDK is not served).
package com.mapbox.maps;

import com.mapbox.bindgen.Expected;

public interface SnapshotCompleteCallback {
    void run(Expected<?, ?> result);
}
