// Stands in for Mapbox Maps' LocationComponentPluginImpl (Mapbox's SDK is not served): only its static
// query-result lambda body (b); there is no location puck here, so it does nothing.
package com.mapbox.maps.plugin.locationcomponent;

import com.mapbox.bindgen.Expected;

public class LocationComponentPluginImpl {
    public static void b(PuckLocatedAtPointListener listener, Expected<?, ?> result) {
    }
}
