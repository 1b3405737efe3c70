// Stand-in for Firestore's Query: equality filters, ordering and limits over one collection of the local store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    final List<Object[]> filters;
    final List<Object[]> orders;
    final long limit;

    Query(FirebaseFirestore firestore, String path, List<Object[]> filters, List<Object[]> orders, long limit) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[]{field, FirebaseFirestore.normalize(value)});
        return new Query(firestore, path, more, orders, limit);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        List<Object[]> more = new ArrayList<>(orders);
        more.add(new Object[]{field, direction});
        return new Query(firestore, path, filters, more, limit);
    }

    /**
     * Zero or a negative count is accepted here; Firestore throws IllegalArgumentException for it.
     */
    public Query limit(long count) {
        return new Query(firestore, path, filters, orders, count);
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.watch(path, true, () -> listener.onEvent(snapshot(), null));
    }

    QuerySnapshot snapshot() {
        List<QueryDocumentSnapshot> matched = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> doc : firestore.children(path).entrySet()) {
            boolean keep = true;
            for (Object[] filter : filters) {
                // A missing field reads as null, so a null filter also matches documents without
                // the field, unlike Firestore.
                if (FirebaseFirestore.compare(doc.getValue().get((String) filter[0]), filter[1]) != 0) {
                    keep = false;
                }
            }
            if (keep) {
                matched.add(new QueryDocumentSnapshot(new DocumentReference(firestore, doc.getKey()), doc.getValue()));
            }
        }
        // Documents lacking an ordered field stay in and sort as null, while Firestore leaves them
        // out of the results.
        for (int i = orders.size() - 1; i >= 0; i--) {
            String field = (String) orders.get(i)[0];
            Comparator<QueryDocumentSnapshot> byField = (a, b) -> FirebaseFirestore.compare(a.get(field), b.get(field));
            Collections.sort(matched, orders.get(i)[1] == Direction.DESCENDING ? byField.reversed() : byField);
        }
        if (matched.size() > limit) {
            matched = matched.subList(0, (int) limit);
        }
        return new QuerySnapshot(this, matched);
    }
}
