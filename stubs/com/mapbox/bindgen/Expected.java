// Stands in for Mapbox's bindgen Expected (Mapbox's SDK is not served): only the type and its Transformer that the merged callbacks name.
package com.mapbox.bindgen;

public class Expected<E, V> {
    public interface Transformer<T, R> {
        R invoke(T input);
    }
}
