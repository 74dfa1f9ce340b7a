// Stands in for Mapbox Common's FlushOperationResultCallback (Mapbox's SDK is not served).
package com.mapbox.common;

public interface FlushOperationResultCallback {
    void run(EventsServiceError error);
}
