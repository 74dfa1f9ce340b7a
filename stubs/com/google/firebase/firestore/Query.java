// Stand-in for Cloud Firestore's query (firebase-firestore is not served): the documents of one collection,
// or of every collection with one id, that match equality filters.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String collectionId;
    private final List<Object[]> filters;

    Query(FirebaseFirestore firestore, String collectionPath, String collectionId, List<Object[]> filters) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.collectionId = collectionId;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[] {field, FirebaseFirestore.encode(value)});
        return new Query(firestore, collectionPath, collectionId, more);
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.listen(this::snapshot, snapshot -> {
            List<Object> results = new ArrayList<>();
            for (DocumentSnapshot document : snapshot) {
                results.add(document.getReference().getPath());
                results.add(document.getData());
            }
            return results;
        }, listener);
    }

    QuerySnapshot snapshot() {
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : firestore.documents.entrySet()) {
            String path = entry.getKey();
            String parent = path.substring(0, path.lastIndexOf('/'));
            boolean inCollection = collectionPath != null
                    ? parent.equals(collectionPath)
                    : parent.substring(parent.lastIndexOf('/') + 1).equals(collectionId);
            if (inCollection && matches(entry.getValue())) {
                found.add(new QueryDocumentSnapshot(new DocumentReference(firestore, path), entry.getValue()));
            }
        }
        return new QuerySnapshot(found);
    }

    private boolean matches(Map<String, Object> data) {
        for (Object[] filter : filters) {
            Object value = DocumentSnapshot.field(data, (String) filter[0]);
            if (value instanceof Number && filter[1] instanceof Number) {
                if (((Number) value).doubleValue() != ((Number) filter[1]).doubleValue()) return false;
            } else if (!Objects.equals(value, filter[1])) {
                return false;
            }
        }
        return true;
    }
}
