// Stand-in for Firestore's CollectionReference: a collection of the local store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Map;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, new ArrayList<>(), new ArrayList<>(), Long.MAX_VALUE);
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public DocumentReference document() {
        return document(FirebaseFirestore.newId());
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path + "/" + documentPath);
    }

    /**
     * Data must be a Map here; Firestore also accepts plain Java objects.
     */
    public Task<DocumentReference> add(Object data) {
        DocumentReference reference = document();
        firestore.write(reference.path, (Map<String, Object>) data, false);
        return Tasks.forResult(reference);
    }
}
