package app.play;

import app.location.PlaceAutocompleteAdapter;
import b9.BindingManager;
import cb.FirestoreDocument;
import cb.FirestoreQueryResult;
import app.ui.zikir.OnlineZikirlerFragment;
import hd.Zikir;
import app.remote.ActionListener;
import app.remote.CallbackArgs;
import z8.ConnectionManager;

import androidx.datastore.preferences.protobuf.x1_2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Iterator;
import java.util.Map;

import util.AdVisibilityUtils;
import s9.FirebaseUserWrapper;
import firebase.FirebaseHolder;

/**
 * Completion listener whose meaning of first and second depends on type. Types 0-3 are fixed
 * cases, and every other type handles the Firestore query result.
 */
public final
class CompleteListener implements OnCompleteListener {
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * Note the order: obj becomes second and the source becomes first, the reverse of the argument
     * order.
     */
    public CompleteListener(Object obj, TaskCompletionSource taskCompletionSource, int i) {
        type = i;
        second = obj;
        first = taskCompletionSource;
    }

    public CompleteListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    public final void onComplete(Task task) {
        switch (type) {
            case 0: {
                ServiceConnector connector = (ServiceConnector) second;
                TaskCompletionSource source = (TaskCompletionSource) first;
                // Removes the finished source from the pending set under the connector's lock so
                // it never races with other users of that set.
                synchronized (connector.lock) {
                    connector.pendingTasks.remove(source);
                }
                break;
            }
            case 1: {
                ConnectionManager connector = (ConnectionManager) second;
                TaskCompletionSource source = (TaskCompletionSource) first;
                synchronized (connector.lock) {
                    connector.pendingTasks.remove(source);
                }
                break;
            }
            case 2: {
                BindingManager connector = (BindingManager) second;
                TaskCompletionSource source = (TaskCompletionSource) first;
                synchronized (connector.lock) {
                    connector.pendingTasks.remove(source);
                }
                break;
            }
            case 3:
                Task predictionsTask = (Task) second;
                // Uses the task held in second, not the one passed in. A failed or null result
                // leaves the adapter unchanged.
                if (predictionsTask.isSuccessful() && predictionsTask.getResult() != null) {
                    FindAutocompletePredictionsResponse findAutocompletePredictionsResponse = (FindAutocompletePredictionsResponse) predictionsTask.getResult();
                    PlaceAutocompleteAdapter placeAutocompleteAdapter = (PlaceAutocompleteAdapter) first;
                    placeAutocompleteAdapter.predictions = findAutocompletePredictionsResponse.getAutocompletePredictions();
                    placeAutocompleteAdapter.notifyDataSetChanged();
                    break;
                }
                break;
            default:
                // A failed query adds nothing to the list.
                if (task.isSuccessful()) {
                    FirestoreQueryResult queryDocumentSnapshots = (FirestoreQueryResult) task.getResult();
                    Iterator it = queryDocumentSnapshots.iterator();
                    int katilSayisi = 0;
                    boolean isSubscribed = false;
                    while (true) {
                        boolean hasNext = ((x1_2) it).hasNext();
                        if (!hasNext) {
                            break;
                        }
                        FirestoreDocument queryDocumentSnapshot = (FirestoreDocument) ((x1_2) it).next();
                        Map<String, Object> data = queryDocumentSnapshot.getData();
                        // The cast unboxes the value, so a document without is_katil throws
                        // NullPointerException.
                        boolean isKatil = (Boolean) data.get("is_katil");
                        if (isKatil) {
                            // Document ids are compared with the current user's uid, so the user
                            // counts as subscribed if any counted document is theirs.
                            String uid = queryDocumentSnapshot.key.path.lastSegment();
                            Object currentUserId = ((FirebaseUserWrapper) ((FirebaseAuth) FirebaseHolder.getInstance().auth).f).userInfo.uid;
                            if (currentUserId.equals(uid)) {
                                isSubscribed = true;
                            }
                            // Counts only documents whose is_katil flag is true.
                            katilSayisi++;
                        }
                    }
                    CallbackArgs dataSnapshot = (CallbackArgs) first;
                    String uId = ((FirestoreDocument) dataSnapshot.document).key.path.lastSegment();
                    String zikirAdi = (String) ((Map) dataSnapshot.values).get("zikir_adi");
                    String zikirSayisi = (String) ((Map) dataSnapshot.values).get("zikir_sayisi");
                    String turkceOkunusu = (String) ((Map) dataSnapshot.values).get("turkce_okunusu");
                    String turkceMeali = (String) ((Map) dataSnapshot.values).get("turkce_meali");
                    String arapcasi = (String) ((Map) dataSnapshot.values).get("arapcasi");
                    String guncelZikir;
                    String guncelTur;
                    Map<String, Object> participantsData = (Map) second;
                    // Without participant data, progress starts at zikir "0", round "1".
                    if (participantsData != null) {
                        guncelZikir = (String) participantsData.get("guncel_zikir");
                        guncelTur = (String) participantsData.get("guncel_tur");
                    } else {
                        guncelZikir = "0";
                        guncelTur = "1";
                    }
                    Zikir zikir = new Zikir(uId, zikirAdi, zikirSayisi, turkceOkunusu, turkceMeali, arapcasi, guncelZikir, guncelTur, katilSayisi, isSubscribed);
                    // After every third entry an empty item is inserted first, unless the check on rootView says otherwise.
                    ((OnlineZikirlerFragment) ((ActionListener) dataSnapshot.listener).target).secilenIndex++;
                    // The counter cycles 1, 2, 3→0. An empty item is inserted before every third
                    // real entry unless shouldHideAds says otherwise.
                    if (((OnlineZikirlerFragment) ((ActionListener) dataSnapshot.listener).target).secilenIndex == 3) {
                        ((OnlineZikirlerFragment) ((ActionListener) dataSnapshot.listener).target).secilenIndex = 0;
                        if (!AdVisibilityUtils.shouldHideAds(((OnlineZikirlerFragment) ((ActionListener) dataSnapshot.listener).target).rootView)) {
                            ((OnlineZikirlerFragment) ((ActionListener) dataSnapshot.listener).target).items.add(new Zikir());
                        }
                    }
                    ((OnlineZikirlerFragment) ((ActionListener) dataSnapshot.listener).target).items.add(zikir);
                    ((OnlineZikirlerFragment) ((ActionListener) dataSnapshot.listener).target).zikirAdapter.notifyDataSetChanged();
                    break;
                }
                break;
        }
    }
}
