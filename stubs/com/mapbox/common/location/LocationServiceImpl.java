// Stands in for Mapbox Common's LocationServiceImpl (Mapbox's SDK is not served): its static lambda body (b) that
// turns a location error into a result; here the error itself.
package com.mapbox.common.location;

public final class LocationServiceImpl {
    public static Object b(LocationError error) {
        return error;
    }
}
