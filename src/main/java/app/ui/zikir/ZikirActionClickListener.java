/*
 * One click listener class serves three roles, chosen by state, and casts owner and payloads
 * differently in each. States 0 and 1 play a sound and vibrate when the fragment's settings allow.
 * They then fetch the Zikirs/{docId}/icerik/zikir document and hand the result to an
 * ActionListener tagged 8 or 9 that keeps this listener as its target. Any other state builds a
 * plain-text share intent from four strings.
 */
package app.ui.zikir;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;

import com.google.firebase.firestore.FirebaseFirestore;
import com.lanrevio.ezanvaktipro.alarm.R;

import app.remote.ActionListener;
import prayer.ui.ZikirPagerAdapter;
import app.ui.AppResources;
import firebase.FirebaseHolder;

public final class ZikirActionClickListener implements View.OnClickListener {

    /**
     * Types depend on state. For 0 and 1, owner is a ZikirFragment, payloadA a MediaPlayer,
     * payloadB a Vibrator, and payloadC and payloadD TextViews, as the load-complete listeners
     * cast them. Otherwise owner is a ZikirPagerAdapter and all four payloads are Strings.
     */
    public final Object owner, payloadA, payloadB, payloadC, payloadD;
    public final int state;

    public ZikirActionClickListener(Object owner, Object payloadA, Object payloadB, Object payloadC, Object payloadD, int state) {
        this.state = state;

        this.owner = owner;
        this.payloadA = payloadA;
        this.payloadB = payloadB;
        this.payloadC = payloadC;
        this.payloadD = payloadD;
    }

    @Override
    public final void onClick(View v) {
        switch (state) {
            case 0:
                if (((ZikirFragment) owner).sesEnabled) {
                    ((MediaPlayer) payloadA).start();
                }
                // The sound and vibration flags are read from the fragment on each click, so a
                // toggle takes effect on the next tap; the vibration lasts 100 milliseconds.
                if (((ZikirFragment) owner).titresimEnabled) {
                    ((Vibrator)payloadB).vibrate(100);
                }

                FirebaseFirestore firestore = (FirebaseFirestore) FirebaseHolder.getInstance().firestore;
                // zikirData.docId must be set before any click, because it names the document in
                // the path.
                firestore.collection("Zikirs").document(((ZikirFragment)owner).zikirData.docId)
                        .collection("icerik").document("zikir").get()
                        .addOnCompleteListener(new ActionListener((ZikirActionClickListener)this, 8));
                break;
            case 1:
                if (((ZikirFragment) owner).sesEnabled) {
                    ((MediaPlayer) payloadA).start();
                }
                if (((ZikirFragment) owner).titresimEnabled) {
                    ((Vibrator)payloadB).vibrate(100);
                }

                FirebaseFirestore firestore2 = (FirebaseFirestore) FirebaseHolder.getInstance().firestore;
                firestore2.collection("Zikirs").document(((ZikirFragment)owner).zikirData.docId)
                        .collection("icerik").document("zikir").get()
                        .addOnCompleteListener(new ActionListener((ZikirActionClickListener)this, 9));
                break;
            default:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, AppResources.from(((ZikirPagerAdapter) owner).context).getString(R.string.app_name));
                // The four strings are joined with a blank line between each, so "A", "B", "C" and
                // "D" become A, blank line, B, blank line, C, blank line, D.
                sendIntent.putExtra(Intent.EXTRA_TEXT, ((String) payloadA) + "\n\n" + ((String) payloadB) + "\n\n" + ((String) payloadC) + "\n\n" + ((String) payloadD));
                // The chooser lets the user pick the receiving app on every share; it is started
                // from the adapter's fragment.
                Intent shareIntent = Intent.createChooser(sendIntent, "choose one");
                ((ZikirPagerAdapter) owner).fragment.startActivity(shareIntent);
                break;
        }
    }

}
