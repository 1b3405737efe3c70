/*
 * Firestore listener on a single document. It copies the guncel_tur and guncel_zikir strings into
 * the fragment's shared zikirData, then refreshes the count, target and tur views and the progress
 * indicator from that state.
 */
package app.ui.zikir;

import android.widget.TextView;

import java.util.Map;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

public final class PrayerStatusListener  implements EventListener {

    public final ZikirFragment context;
    public final TextView title;
    public final TextView subtitle;

    public PrayerStatusListener(ZikirFragment context, TextView title, TextView subtitle) {

        this.title = title;
        this.subtitle = subtitle;
        this.context = context;

    }

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException error) {
        String count, guncelTur;
        Map<String, Object> data;
        DocumentSnapshot documentSnapShot = (DocumentSnapshot) value;

        // Nothing changes when the snapshot is null or the document does not exist, since getData
        // then returns null.
        if (documentSnapShot != null) {
            if ((data = documentSnapShot.getData()) != null) {
                guncelTur = (String) data.get("guncel_tur");
                count = (String) data.get("guncel_zikir");

                context.zikirData.tur = guncelTur;
                context.zikirData.count = count;
                title.setText(count);
                // The subtitle comes from zikirData.target, which this listener never writes, so
                // it shows whatever target was stored earlier.
                subtitle.setText(context.zikirData.target);
                context.tvTur.setText(context.zikirData.tur);
                // guncel_zikir must hold a numeric string; for example "33" parses to 33.0 as the
                // current progress.
                context.progressIndicator.setCurrentProgress(Double.parseDouble(context.zikirData.count));
            }
        }
    }
}
