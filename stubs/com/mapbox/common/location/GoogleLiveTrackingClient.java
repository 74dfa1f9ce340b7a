// Stands in for Mapbox Common's GoogleLiveTrackingClient (Mapbox's SDK is not served): the companion's version
// check and its static lambda body (e), which is never true here (no Google location client).
package com.mapbox.common.location;

public final class GoogleLiveTrackingClient {
    public static final class Companion {
        public interface ResolveSkipInvalidVersion {
            boolean invoke();
        }
    }

    public static boolean e() {
        return false;
    }
}
