// Stand-in for Cloud Firestore's field transforms (firebase-firestore is not served): arrayUnion, which a write
// resolves against the field's stored list.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FieldValue {
    private final List<Object> elements;

    private FieldValue(List<Object> elements) {
        this.elements = elements;
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue(Arrays.asList(elements));
    }

    /** The stored list with each element it lacks added at the end; a field that holds no list starts empty. */
    Object applyTo(Object stored) {
        List<Object> list = stored instanceof List ? new ArrayList<>((List<?>) stored) : new ArrayList<>();
        for (Object element : elements) {
            Object encoded = FirebaseFirestore.encode(element);
            if (!list.contains(encoded)) list.add(encoded);
        }
        return list;
    }
}
