/*
 * Reads every dua once, newest first, then for each kept dua starts a second read of its Users
 * subcollection. The document is sorted into a list by the owner's id, matched against the
 * fragment's snapshotted user, and by the approval flag. The three lists are filled later by the
 * per-dua listeners. Here the loader only counts how many of those reads it started, so that it
 * can drop the progress view when there are none.
 */
package app.dua;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

import firebase.FirebaseHolder;

/**
 * Reads the Dualar collection, newest first, and each dua's Users votes: the user's own duas go to
 * otherDuas (CountLoadListener); approved duas of others go to votedDuas or unvotedDuas
 * (LoadEntriesListener).
 */
public final class DuaListLoader implements OnCompleteListener {
    public final DuaListFragment fragment;
    /**
     * Filled asynchronously by the per-dua listeners and already bound to the fragment's adapters
     * before load runs.
     */
    public final ArrayList votedDuas = new ArrayList();
    public final ArrayList unvotedDuas = new ArrayList();
    public final ArrayList otherDuas = new ArrayList();

    public DuaListLoader(DuaListFragment fragment) {
        this.fragment = fragment;
    }

    public void load() {
        // Descending by the time field, so with time as a timestamp the newest duas come first.
        FirebaseHolder.getInstance().firestore.collection("Dualar").orderBy("time", Query.Direction.DESCENDING).get().addOnCompleteListener(this);
    }

    @Override
    public void onComplete(Task task) {
        // Counts the vote reads started. Zero means no listener will follow, so the progress view
        // must be hidden here.
        int waiting = 0;
        // A failed query adds nothing to any list and leaves waiting at 0, so the progress view is
        // simply hidden.
        if (task.isSuccessful()) {
            for (QueryDocumentSnapshot dua : (QuerySnapshot) task.getResult()) {
                String userId = dua.getString("user_id");
                // Each dua document needs a time field, because unboxing a missing value throws.
                long time = dua.getLong("time");
                // A missing or null is_onay counts as not approved.
                boolean approved = Boolean.TRUE.equals(dua.getBoolean("is_onay"));
                Task votes = FirebaseHolder.getInstance().firestore.collection("Dualar").document(dua.getId()).collection("Users").get();
                // The user's own duas are kept whether approved or not, and the approval flag
                // travels with them. A signed-out user (null currentUser) has no own duas.
                if (fragment.currentUser != null && fragment.currentUser.getUid().equals(userId)) {
                    votes.addOnCompleteListener(new CountLoadListener(this, dua.getId(), dua.getString("dua"), userId, time, approved));
                    waiting++;
                } else if (approved) {
                    votes.addOnCompleteListener(new LoadEntriesListener(this, dua.getId(), dua.getString("dua"), userId, time));
                    waiting++;
                }
            }
        }
        if (waiting == 0) {
            fragment.progressView.setVisibility(View.GONE);
        }
    }
}
