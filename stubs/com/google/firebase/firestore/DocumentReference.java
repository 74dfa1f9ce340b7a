// Stand-in for Cloud Firestore's document reference (firebase-firestore is not served): reads and writes the
// in-memory document at its path.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() { return path.substring(path.lastIndexOf('/') + 1); }

    public String getPath() { return path; }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    public Task<Void> set(Object data) {
        return set(data, null);
    }

    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data, SetOptions options) {
        Map<String, Object> values = (Map<String, Object>) FirebaseFirestore.encode(data);
        Map<String, Object> old = firestore.documents.get(path);
        if (options != null && old != null) {
            Map<String, Object> merged = new LinkedHashMap<>(old);
            merged.putAll(values);
            values = merged;
        }
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (entry.getValue() instanceof FieldValue) entry.setValue(((FieldValue) entry.getValue()).applyTo(options == null || old == null ? null : old.get(entry.getKey())));
        }
        firestore.write(path, values);
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(field, value);
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) values.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        return update(values);
    }

    @SuppressWarnings("unchecked")
    public Task<Void> update(Map<String, Object> values) {
        Map<String, Object> old = firestore.documents.get(path);
        if (old == null) {
            return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path,
                    FirebaseFirestoreException.Code.NOT_FOUND));
        }
        Map<String, Object> updated = new LinkedHashMap<>(old);
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            String[] parts = entry.getKey().split("\\.");
            Map<String, Object> target = updated;
            for (int i = 0; i < parts.length - 1; i++) {
                Object next = target.get(parts[i]);
                Map<String, Object> copy = next instanceof Map ? new LinkedHashMap<>((Map<String, Object>) next) : new LinkedHashMap<>();
                target.put(parts[i], copy);
                target = copy;
            }
            target.put(parts[parts.length - 1], FirebaseFirestore.encode(entry.getValue()));
        }
        firestore.write(path, updated);
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        firestore.write(path, null);
        return Tasks.forResult(null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.listen(this::snapshot, DocumentSnapshot::getData, listener);
    }

    private DocumentSnapshot snapshot() {
        return new DocumentSnapshot(this, firestore.documents.get(path));
    }
}
