// Stands in for Mapbox Maps' Snapshotter (Mapbox's SDK is not served): only its static snapshot-complete lambda
// body (a); no snapshot is ever taken here, so it does nothing.
package com.mapbox.maps;

import com.mapbox.bindgen.Expected;

public class Snapshotter {
    public static void a(Snapshotter snapshotter, Expected<?, ?> result) {
    }
}
