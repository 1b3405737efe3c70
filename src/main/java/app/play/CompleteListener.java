/*
 * Handles the finished Firestore query of one zikir's participant documents and appends a
 * ZikirData to the OnlineZikirlerFragment list. first is a QueryItemCompleteListener that supplies
 * the zikir document and its values, and its listener leads to the fragment. second is an optional
 * map holding the current zikir and round values. Participants are counted by their is_katil flag,
 * and finding the signed-in user among them marks the zikir as subscribed. The fragment's
 * secilenIndex counter carries over between calls and decides when an empty item goes in before
 * the new one.
 */
package app.play;

import app.ui.zikir.OnlineZikirlerFragment;
import model.ZikirData;
import app.remote.ActionListener;
import app.remote.QueryItemCompleteListener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Iterator;
import java.util.Map;

import util.AdVisibilityUtils;
import firebase.FirebaseHolder;

/**
 * Completion listener for the online zikir list: it handles the Firestore query result of one
 * zikir's participants.
 */
public final
class CompleteListener implements OnCompleteListener {
    public final int type;
    public final Object first;
    public final Object second;

    public CompleteListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    public final void onComplete(Task task) {
        switch (type) {
            default:
                // A failed query adds nothing to the list and leaves secilenIndex unchanged.
                if (task.isSuccessful()) {
                    QuerySnapshot queryDocumentSnapshots = (QuerySnapshot) task.getResult();
                    Iterator it = queryDocumentSnapshots.iterator();
                    int katilSayisi = 0;
                    boolean isSubscribed = false;
                    while (true) {
                        boolean hasNext = it.hasNext();
                        if (!hasNext) {
                            break;
                        }
                        QueryDocumentSnapshot queryDocumentSnapshot = (QueryDocumentSnapshot) it.next();
                        Map<String, Object> data = queryDocumentSnapshot.getData();
                        // Each participant document must hold a Boolean is_katil, since the value
                        // is unboxed directly.
                        boolean isKatil = (Boolean) data.get("is_katil");
                        if (isKatil) {
                            String uid = queryDocumentSnapshot.getId();
                            // The signed-in user's id is compared with the document id, so a
                            // participant document is keyed by user id.
                            Object currentUserId = ((FirebaseAuth) FirebaseHolder.getInstance().auth).getCurrentUser().getUid();
                            if (currentUserId.equals(uid)) {
                                isSubscribed = true;
                            }
                            // Only flagged documents are counted, e.g. documents flagged true,
                            // false, true give katilSayisi 2.
                            katilSayisi++;
                        }
                    }
                    QueryItemCompleteListener dataSnapshot = (QueryItemCompleteListener) first;
                    // The zikir id comes from the document carried by first, not from its values
                    // map.
                    String uId = ((QueryDocumentSnapshot) dataSnapshot.document).getId();
                    String zikirAdi = (String) ((Map) dataSnapshot.values).get("zikir_adi");
                    String zikirSayisi = (String) ((Map) dataSnapshot.values).get("zikir_sayisi");
                    String turkceOkunusu = (String) ((Map) dataSnapshot.values).get("turkce_okunusu");
                    String turkceMeali = (String) ((Map) dataSnapshot.values).get("turkce_meali");
                    String arapcasi = (String) ((Map) dataSnapshot.values).get("arapcasi");
                    String guncelZikir;
                    String guncelTur;
                    Map<String, Object> participantsData = (Map) second;
                    // Without participant data the zikir starts at count "0" and round "1".
                    if (participantsData != null) {
                        guncelZikir = (String) participantsData.get("guncel_zikir");
                        guncelTur = (String) participantsData.get("guncel_tur");
                    } else {
                        guncelZikir = "0";
                        guncelTur = "1";
                    }
                    ZikirData zikir = new ZikirData(uId, zikirAdi, zikirSayisi, turkceOkunusu, turkceMeali, arapcasi, guncelZikir, guncelTur, katilSayisi, isSubscribed);
                    // After every third entry an empty item is inserted first, unless the check on rootView says otherwise.
                    ((OnlineZikirlerFragment) ((ActionListener) dataSnapshot.listener).target).secilenIndex++;
                    // Starting from 0, the third call sees 3 and resets the counter, so the list
                    // grows as z1, z2, empty, z3, z4, z5, empty, z6.
                    if (((OnlineZikirlerFragment) ((ActionListener) dataSnapshot.listener).target).secilenIndex == 3) {
                        ((OnlineZikirlerFragment) ((ActionListener) dataSnapshot.listener).target).secilenIndex = 0;
                        // The counter is reset whether or not the empty item is added.
                        if (!AdVisibilityUtils.shouldHideAds(((OnlineZikirlerFragment) ((ActionListener) dataSnapshot.listener).target).rootView)) {
                            ((OnlineZikirlerFragment) ((ActionListener) dataSnapshot.listener).target).items.add(new ZikirData());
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
