/*
 * Firestore snapshot listener that counts the documents whose is_katil flag is true. It stores
 * that total as participantCount on the owning ZikirFragment's zikirData and shows it in a
 * TextView. Each new snapshot recounts from zero.
 */
package app.ui.zikir;

import android.widget.TextView;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import util.AdVisibilityUtils;

public final class CompletedCountListener  implements EventListener{

    public final ZikirFragment context;
    public final TextView title;

    public CompletedCountListener(ZikirFragment context, TextView title) {

        this.title = title;
        this.context = context;

    }

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException error) {
        int countJoined = 0;
        boolean isKatilim;
        QuerySnapshot docs = (QuerySnapshot) value;

        // When Firestore reports an error it passes a null snapshot, and then both the stored
        // count and the text stay unchanged.
        if (docs != null) {
            for (QueryDocumentSnapshot document : docs) {
                // Every document needs a Boolean is_katil, because a missing field unboxes null
                // and throws. For five documents with three true flags, countJoined ends at 3.
                isKatilim = (Boolean) document.getData().get("is_katil");
                if (isKatilim) {
                    countJoined++;
                }
            }
            context.zikirData.participantCount = countJoined;
            String text = AdVisibilityUtils.appendCount(new StringBuilder(), context.zikirData.participantCount, "");
            title.setText(text);
        }
    }
}
