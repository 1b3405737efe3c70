package app.ui.zikir;

import android.widget.TextView;

import java.util.Map;

import app.firestore.ListenerException;
import app.firestore.SingleSnapshot;
import app.firestore.SnapshotListener;

public final class PrayerStatusListener  implements SnapshotListener {

    public final ZikirFragment context;
    public final TextView title;
    public final TextView subtitle;

    public PrayerStatusListener(ZikirFragment context, TextView title, TextView subtitle) {

        this.title = title;
        this.subtitle = subtitle;
        this.context = context;

    }

    @Override
    public final void onEvent(Object value, ListenerException error) {
        String count, guncelTur;
        Map<String, Object> data;
        SingleSnapshot documentSnapShot = (SingleSnapshot) value;

        if (documentSnapShot != null) {
            if ((data = documentSnapShot.getData()) != null) {
                guncelTur = (String) data.get("guncel_tur");
                count = (String) data.get("");

                context.zikirData.currentTur = guncelTur;
                context.zikirData.currentCount = count;
                title.setText(count);
                subtitle.setText(context.zikirData.title);
                context.tvTur.setText(context.zikirData.currentTur);
                context.progressIndicator.setCurrentProgress(Double.parseDouble(context.zikirData.currentCount));
            }
        }
    }
}
