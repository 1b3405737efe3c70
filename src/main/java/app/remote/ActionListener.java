/*
 * Routes the completion of Firebase and Play services tasks to one of twelve handlers, selected by
 * kind, that update the screen held in target and often start a further Firestore write or read. A
 * handler that starts a follow-up task passes itself as the new listener's target, so kinds 5, 6
 * and 11 reach their fragment through one or two target hops. Sign-in chains run 7, then 6, then 5
 * for DuaKardesligiFragment, and 12, then 11 for ZikirSyncFragment. Kinds 8 and 9 increment a
 * counter stored in Firestore and hand the write's result to other listeners. Kind 10 starts one
 * read per query document.
 */
package app.remote;

import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.lanrevio.ezanvaktipro.alarm.R;

import actions.ActionClickHolder;

import firebase.FirebaseHolder;

import app.dua.ActionClickListener;
import app.dua.AuthCompleteListener;
import app.dua.DuaAddFragment;
import app.dua.DuaKardesligiFragment;

import helpers.FragmentHelper;

import shared.DuaAddHolder;

import app.ui.ContactFormClickListener;

import app.ui.zikir.OnlineZikirlerFragment;
import app.ui.zikir.ProgressLoadCompleteListener;
import app.ui.zikir.SummaryLoadCompleteListener;
import app.ui.zikir.ZikirActionClickListener;
import app.ui.zikir.ZikirFragment;
import app.ui.zikir.ZikirSyncFragment;

import java.util.HashMap;
import java.util.Map;

// Shared task completion callback; kind selects which handler runs on target.
public final class ActionListener implements OnCompleteListener {
    /**
     * Selects the case in onComplete; any value outside 1 to 12 matches no case, so the completed
     * task is ignored.
     */
    public final int kind;
    /**
     * Its runtime type must match what the chosen kind casts it to, otherwise onComplete throws
     * ClassCastException; kinds 5, 6 and 11 expect another ActionListener here rather than a
     * screen object.
     */
    public final Object target;

    /**
     * Nothing is validated here; a mismatch between target and kind shows up only when the task
     * completes.
     */
    public ActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each case ends with return, so exactly one handler runs and none falls through into the
     * next.
     */
    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            // Target is a ContactFormClickListener. The submit button is re-enabled on both
            // outcomes, but the message field is cleared only on success, so a failed send leaves
            // the typed text in place for another try.
            case 1:
                if (task.isSuccessful()) {
                    ContactFormClickListener contactForm = (ContactFormClickListener) target;
                    contactForm.submitButton.setEnabled(true);
                    contactForm.messageField.setText("");
                    Toast.makeText(contactForm.activity.activity, contactForm.activity.getResources().getString(R.string.toast_iletisim_1), Toast.LENGTH_LONG).show();
                } else {
                    ((ContactFormClickListener) target).submitButton.setEnabled(true);
                }
                return;
            // Target is a DuaAddHolder whose button, view and fragment fields are cast to Button,
            // a View and DuaAddFragment. Both outcomes re-enable the button; success shows a long
            // toast and leaves the screen through onBackPressed, failure shows a short toast and
            // stays.
            case 2:
                if (task.isSuccessful()) {
                    ((android.widget.Button) ((DuaAddHolder) target).button).setEnabled(true);
                    FragmentHelper.showToast(((DuaAddHolder) target).view, R.string.toast_dua_0, ((DuaAddHolder) target).view.getContext(), Toast.LENGTH_LONG);
                    ((DuaAddFragment) ((DuaAddHolder) target).fragment).getActivity().onBackPressed();
                    Log.e("DuaAdd onComplete error: ", task.getException() + "");
                    return;
                } else {
                    ((Button) ((DuaAddHolder) target).button).setEnabled(true);
                    FragmentHelper.showToast(((DuaAddHolder) target).view, R.string.toast_dua_1, ((DuaAddHolder) target).view.getContext(), Toast.LENGTH_SHORT);
                    Log.e("DuaAdd onComplete error: ", task.getException() + "");
                    return;
                }
            // Target is an AuthCompleteListener. The layout it holds is hidden on both outcomes,
            // and only a successful task also navigates back from its owner fragment.
            case 3:
                if (task.isSuccessful()) {
                    FragmentHelper.showToast(((AuthCompleteListener) target).owner.rootView, R.string.toast_hesap_3, ((AuthCompleteListener) target).owner.rootView.getContext(), Toast.LENGTH_SHORT);
                    ((AuthCompleteListener) target).layout.setVisibility(View.GONE);
                    ((AuthCompleteListener) target).owner.getActivity().onBackPressed();
                } else {
                    Toast.makeText(((AuthCompleteListener) target).owner.rootView.getContext(), "Giriş Başarısız.", Toast.LENGTH_SHORT).show();
                    ((AuthCompleteListener) target).layout.setVisibility(View.GONE);
                }

                Log.e("Hesap onComplete error: ", task.getException() + "");
                return;
            // Target is an ActionClickHolder whose listener is an ActionClickListener; the outcome
            // only picks which of two string resources is shown as a short toast.
            case 4:
                if (task.isSuccessful()) {
                    Toast.makeText(((ActionClickListener) ((ActionClickHolder) target).listener).owner.rootView.getContext(), ((ActionClickListener) ((ActionClickHolder) target).listener).owner.getResources().getString(R.string.toast_dua_5), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(((ActionClickListener) ((ActionClickHolder) target).listener).owner.rootView.getContext(), ((ActionClickListener) ((ActionClickHolder) target).listener).owner.getResources().getString(R.string.toast_dua_6), Toast.LENGTH_SHORT).show();
                }
                return;
            // Target is the kind 6 listener, whose target is the kind 7 listener, whose target is
            // the DuaKardesligiFragment, hence the two hops. The token is written with
            // SetOptions.merge, so the uid, email and name fields stored by kind 7 stay in
            // Users/{uid}. On failure nothing is stored or shown.
            case 5:
                if (task.isSuccessful()) {
                    String idToken = ((InstanceIdResult) task.getResult()).getToken();
                    Map<String, Object> docToken = new HashMap<>();
                    docToken.put("token", idToken);
                    ((FirebaseFirestore) FirebaseHolder.getInstance().firestore).collection("Users").document(((DuaKardesligiFragment)((ActionListener) ((ActionListener) target).target).target).auth.getCurrentUser().getUid()).set(docToken, SetOptions.merge());
                }
                return;
            // Target is the kind 7 listener, which holds the fragment. Runs after the user
            // document write; a failed write shows nothing and never requests the token.
            case 6:
                if (task.isSuccessful()) {
                    Toast.makeText(((DuaKardesligiFragment)((ActionListener) target).target).rootView.getContext(), ((DuaKardesligiFragment)((ActionListener) target).target).getResources().getString(R.string.toast_dua_8), Toast.LENGTH_SHORT).show();
                    // Requests the app instance's push token. The kind 5 listener
                    // wraps this one so it can reach the fragment in the same way.
                    FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new ActionListener(this, 5));
                    ((DuaKardesligiFragment)((ActionListener) target).target).getActivity().onBackPressed();
                }
                return;
            // Target is a DuaKardesligiFragment and the task is its sign-in. On success the
            // account photo is loaded into profileImage with a placeholder icon, then uid, email
            // and name are written to Users/{uid} with a plain set, replacing the whole document
            // before kind 6 and later kind 5 continue the chain.
            case 7:
                Log.e("ASDFDG", "firebaseAuthWithGoogle onComplete : " + (task.isSuccessful() ? task.getResult() : task.getException()));
                if (task.isSuccessful()) {
                    RequestOptions duaOptions = new RequestOptions();
                    duaOptions.placeholder(R.drawable.google_ico);
                    Glide.with(((DuaKardesligiFragment) target).rootView.getContext()).applyDefaultRequestOptions(duaOptions).load(((DuaKardesligiFragment) target).auth.getCurrentUser().getPhotoUrl()).into(((DuaKardesligiFragment) target).profileImage);
                    Map<String, Object> docUser = new HashMap<>();
                    docUser.put("uid", ((DuaKardesligiFragment) target).auth.getCurrentUser().getUid());
                    docUser.put("email", ((DuaKardesligiFragment) target).auth.getCurrentUser().getEmail());
                    docUser.put("name", ((DuaKardesligiFragment) target).auth.getCurrentUser().getDisplayName());
                    ((FirebaseFirestore) FirebaseHolder.getInstance().firestore).collection("Users").document(((DuaKardesligiFragment) target).auth.getCurrentUser().getUid()).set(docUser).addOnCompleteListener(new ActionListener(this, 6));
                }
                return;
            // Target is a ZikirActionClickListener whose owner is a ZikirFragment and whose
            // payloadB is a Vibrator. When the stored document has data, the count comes from its
            // guncel_zikir, not the local value; a failed read or null result counts nothing.
            case 8:
                // Count one more; on reaching the target, start the next round.
                if (task.isSuccessful() && task.getResult() != null) {
                    DocumentSnapshot data = (DocumentSnapshot) task.getResult();
                    Map<String, Object> snap = data.getData();
                    Map<String, Object> docPush;
                    // getData returns null when the document does not exist, so the else branch
                    // counts from the local zikirData values instead.
                    if (snap != null) {
                        String snapTur = (String) snap.get("guncel_tur");
                        String snapZkr = (String) snap.get("guncel_zikir");
                        // Example: guncel_tur "3", guncel_zikir "32", target "33" gives count
                        // "33", which equals target, so tur becomes "4" and count "0". If either
                        // field is missing, zikirData is left as it was but is still written back
                        // below. Non-numeric strings make Integer.valueOf throw
                        // NumberFormatException.
                        if (snapTur != null && snapZkr != null) {
                            ((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.count = String.valueOf(Integer.valueOf(snapZkr).intValue() + 1);
                            // The target check is a string comparison, so count and target must be
                            // written the same way to match.
                            if (((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.count.equals(((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.target)) {
                                if (((ZikirFragment) ((ZikirActionClickListener) target).owner).titresimEnabled) {
                                    ((Vibrator) ((ZikirActionClickListener) target).payloadB).vibrate(500);
                                }
                                ((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.tur = String.valueOf(Integer.valueOf(snapTur).intValue() + 1);
                                ((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.count = "0";
                            }

                        }
                        // Replaces the icerik/zikir document under Zikirs/{docId} with the new
                        // pair; SummaryLoadCompleteListener gets 0 here and 1 from the local
                        // branch.
                        docPush = new HashMap<>();
                        docPush.put("guncel_tur", ((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.tur);
                        docPush.put("guncel_zikir", ((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.count);
                        ((FirebaseFirestore) FirebaseHolder.getInstance().firestore).collection("Zikirs").document(((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.docId).collection("icerik").document("zikir").set(docPush).addOnCompleteListener(new SummaryLoadCompleteListener(this, 0));
                    } else {
                        ((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.count = String.valueOf(Integer.valueOf(((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.count).intValue() + 1);
                        // Same rollover as the stored branch, but the vibration lasts 100 ms
                        // instead of 500 ms and the next tur comes from the local value.
                        if (((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.count.equals(((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.target)) {
                            if (((ZikirFragment) ((ZikirActionClickListener) target).owner).titresimEnabled) {
                                ((Vibrator) ((ZikirActionClickListener) target).payloadB).vibrate(100);
                            }
                            ((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.tur = String.valueOf(Integer.valueOf(((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.tur).intValue() + 1);
                            ((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.count = "0";
                        }
                        docPush = new HashMap<>();
                        docPush.put("guncel_tur", ((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.tur);
                        docPush.put("guncel_zikir", ((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.count);
                        ((FirebaseFirestore) FirebaseHolder.getInstance().firestore).collection("Zikirs").document(((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.docId).collection("icerik").document("zikir").set(docPush).addOnCompleteListener(new SummaryLoadCompleteListener(this, 1));
                    }
                }
                return;
            // Target has the same shape as in case 8, the ZikirActionClickListener with a
            // ZikirFragment owner and a Vibrator payloadB.
            case 9:
                // Same counting as case 8, reported to a different listener.
                if (task.isSuccessful() && task.getResult() != null) {
                    DocumentSnapshot data = (DocumentSnapshot) task.getResult();
                    Map<String, Object> snap = data.getData();
                    Map<String, Object> docPush;
                    if (snap != null) {
                        String snapTur = (String) snap.get("guncel_tur");
                        String snapZkr = (String) snap.get("guncel_zikir");
                        if (snapTur != null && snapZkr != null) {
                            ((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.count = String.valueOf(Integer.valueOf(snapZkr).intValue() + 1);
                            if (((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.count.equals(((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.target)) {
                                if (((ZikirFragment) ((ZikirActionClickListener) target).owner).titresimEnabled) {
                                    ((Vibrator) ((ZikirActionClickListener) target).payloadB).vibrate(500);
                                }
                                ((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.tur = String.valueOf(Integer.valueOf(snapTur).intValue() + 1);
                                ((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.count = "0";
                            }

                        }
                        docPush = new HashMap<>();
                        docPush.put("guncel_tur", ((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.tur);
                        docPush.put("guncel_zikir", ((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.count);
                        ((FirebaseFirestore) FirebaseHolder.getInstance().firestore).collection("Zikirs").document(((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.docId).collection("icerik").document("zikir").set(docPush).addOnCompleteListener(new ProgressLoadCompleteListener(this, 0));
                    } else {
                        ((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.count = String.valueOf(Integer.valueOf(((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.count).intValue() + 1);
                        if (((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.count.equals(((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.target)) {
                            if (((ZikirFragment) ((ZikirActionClickListener) target).owner).titresimEnabled) {
                                ((Vibrator) ((ZikirActionClickListener) target).payloadB).vibrate(100);
                            }
                            ((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.tur = String.valueOf(Integer.valueOf(((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.tur).intValue() + 1);
                            ((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.count = "0";
                        }
                        docPush = new HashMap<>();
                        docPush.put("guncel_tur", ((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.tur);
                        docPush.put("guncel_zikir", ((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.count);
                        ((FirebaseFirestore) FirebaseHolder.getInstance().firestore).collection("Zikirs").document(((ZikirFragment) ((ZikirActionClickListener) target).owner).zikirData.docId).collection("icerik").document("zikir").set(docPush).addOnCompleteListener(new ProgressLoadCompleteListener(this, 1));
                    }
                }
                return;
            // Target is an OnlineZikirlerFragment and the task is a query. Each result document
            // gets its own read of Zikirs/{id}/icerik/zikir, handled by a
            // QueryItemCompleteListener that keeps this listener, the query document and its data.
            // The progress frame is hidden once the reads are started, not when they finish; an
            // empty result starts none and still hides it, while a failed query leaves the frame
            // showing.
            case 10:
                if (task.isSuccessful()) {
                    for (QueryDocumentSnapshot document : (QuerySnapshot) task.getResult()) {
                        Map<String, Object> item = document.getData();
                        ((FirebaseFirestore) FirebaseHolder.getInstance().firestore).collection("Zikirs").document(document.getId()).collection("icerik").document("zikir").get().addOnCompleteListener(new QueryItemCompleteListener(this, document, item));
                    }

                    ((OnlineZikirlerFragment) target).progressFrame.setVisibility(View.GONE);
                }
                return;
            // Target is the kind 12 listener, which holds the ZikirSyncFragment. After the user
            // document is stored, a toast is shown and main_container is replaced by a new
            // OnlineZikirlerFragment. Adding the transaction to the back stack lets back return to
            // the sync screen. A failed write does nothing.
            case 11:
                if (task.isSuccessful()) {
                    FragmentHelper.showToast(((ZikirSyncFragment)((ActionListener) target).target).rootView, R.string.toast_zikirler_5, ((ZikirSyncFragment)((ActionListener) target).target).rootView.getContext(), Toast.LENGTH_SHORT);
                    FragmentManager fragmentManager = ((ZikirSyncFragment)((ActionListener) target).target).getFragmentManager();
                    FragmentTransaction transaction = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
                    transaction.replace(R.id.main_container, new OnlineZikirlerFragment(), "OnlineZikirlerFragment");
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                return;
            // Target is a ZikirSyncFragment; mirrors kind 7, using its firebaseAuth and loading
            // the photo into googleButton. The full user document is written to Users/{uid} before
            // kind 11 opens the online list.
            case 12:
                if (task.isSuccessful()) {
                    RequestOptions googleAcctOptions = new RequestOptions();
                    googleAcctOptions.placeholder(R.drawable.google_ico);
                    Glide.with(((ZikirSyncFragment) target).rootView.getContext()).applyDefaultRequestOptions(googleAcctOptions).load(((ZikirSyncFragment) target).firebaseAuth.getCurrentUser().getPhotoUrl()).into(((ZikirSyncFragment) target).googleButton);
                    Map<String, Object> docAcct = new HashMap<>();
                    docAcct.put("uid", ((ZikirSyncFragment) target).firebaseAuth.getCurrentUser().getUid());
                    docAcct.put("email", ((ZikirSyncFragment) target).firebaseAuth.getCurrentUser().getEmail());
                    docAcct.put("name", ((ZikirSyncFragment) target).firebaseAuth.getCurrentUser().getDisplayName());
                    ((FirebaseFirestore) FirebaseHolder.getInstance().firestore).collection("Users").document(((ZikirSyncFragment) target).firebaseAuth.getCurrentUser().getUid()).set(docAcct).addOnCompleteListener(new ActionListener(this, 11));
                }
                return;
        }
    }
}
