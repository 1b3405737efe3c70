/*
 * Lazily creates one shared holder whose fields take the default FirebaseAuth and
 * FirebaseFirestore when it is first built.
 */
package firebase;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Holds the app's Firebase Auth and Firestore instances.
 */
public final class FirebaseHolder {
    private static FirebaseHolder instance;
    public final FirebaseAuth auth = FirebaseAuth.getInstance();
    public final FirebaseFirestore firestore = FirebaseFirestore.getInstance();

    /**
     * Synchronized, so two threads calling for the first time at once cannot each create a holder.
     */
    public static synchronized FirebaseHolder getInstance() {
        if (instance == null) {
            instance = new FirebaseHolder();
        }
        return instance;
    }
}
