// Stands in for Mapbox's bindgen None (Mapbox's SDK is not served): the empty value type.
package com.mapbox.bindgen;

public final class None {
}
