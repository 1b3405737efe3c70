package app.ui.zikir;

import android.widget.TextView;

import app.firestore.DocumentList;
import app.firestore.DocumentSnapshot;
import app.firestore.ListenerException;
import app.firestore.SnapshotListener;

import util.AdVisibilityUtils;

public final class CompletedCountListener  implements SnapshotListener{

    public final ZikirFragment context;
    public final TextView title;

    public CompletedCountListener(ZikirFragment context, TextView title) {

        this.title = title;
        this.context = context;

    }

    @Override
    public final void onEvent(Object value, ListenerException error) {
        int countJoined = 0;
        boolean isKatilim;
        DocumentList docs = (DocumentList) value;

        if (docs != null) {
            for (DocumentSnapshot document : docs) {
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
