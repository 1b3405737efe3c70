/*
 * Second step of loading one shared zikir. It receives the result of the progress-document read
 * and starts the read of that zikir's Users subcollection. It then hands itself, carrying the list
 * document and its values map, plus the progress map, to CompleteListener kind 4. Each zikir goes
 * through two chained Firestore reads before it is added.
 */
package app.remote;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.Map;

import app.play.CompleteListener;
import firebase.FirebaseHolder;

/**
 * One shared zikir of the online list: once its shared progress (icerik/zikir) is read, its
 * participants are read, and CompleteListener adds the finished item to the list.
 */
public final class QueryItemCompleteListener implements OnCompleteListener {
    /**
     * Kept so that the final CompleteListener can reach the list being built through this object.
     */
    public final ActionListener listener;
    public final QueryDocumentSnapshot document;
    /**
     * The zikir's field values from the list query, carried unchanged to the final step.
     */
    public final Map values;

    public QueryItemCompleteListener(ActionListener listener, QueryDocumentSnapshot document, Map values) {
        this.listener = listener;
        this.document = document;
        this.values = values;
    }

    @Override
    public void onComplete(Task task) {
        // A failed read, or a missing document, gives a null progress map. The chain still goes on
        // to read the participants.
        Map progress = task.isSuccessful() ? ((DocumentSnapshot) task.getResult()).getData() : null;
        // The participant read starts only after the progress read has finished, so both results
        // arrive at CompleteListener together.
        FirebaseHolder.getInstance().firestore.collection("Zikirs").document(document.getId()).collection("Users").get()
                .addOnCompleteListener(new CompleteListener(4, this, progress));
    }
}
