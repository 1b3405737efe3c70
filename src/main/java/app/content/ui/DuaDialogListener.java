package app.content.ui;

import android.content.DialogInterface;

import androidx.fragment.app.y0_2;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lanrevio.ezanvaktipro.alarm.R;

import app.dua.DuaKardesligiFragment;
import auth.FirebaseUserWrapper;
import firebase.FirebaseHolder;
import model.DuaItem;
import helpers.FragmentHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Dialog actions: 0 writes the hide, 1 and 3 do nothing, 2 opens the dua screen.
 */
public final class DuaDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final DuaClickListener owner;

    public DuaDialogListener(DuaClickListener owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                // "YES" button logic
                Map<String, Object> infoUser = new HashMap<String, Object>();
                // The existing rey value is written back so hiding does not change the user's
                // vote.
                infoUser.put("user_is_show_hide", false);
                // Assumes a signed-in user; DuaClickListener only offers this action when one
                // exists.
                infoUser.put("user_id", ((FirebaseUserWrapper) ((FirebaseAuth) FirebaseHolder.getInstance().auth).f).userInfo.uid);
                infoUser.put("user_is_rey", ((DuaItem) owner.holder.adapter.items.get(owner.position)).rey);
                ((FirebaseFirestore) FirebaseHolder.getInstance().firestore).a("Dualar")
                .d(((DuaItem) owner.holder.adapter.items.get(owner.position)).id).b("Users")
                .d(((FirebaseUserWrapper) ((FirebaseAuth) FirebaseHolder.getInstance().auth).f).userInfo.uid).d(infoUser).addOnSuccessListener(new com.google.android.gms.common.internal.d0_2(this, 25));
                break;
            case 1:
                // "NO" button logic
                // User canceled
                break;
            case 2:
                // "YES" button logic
                y0_2 activity = (y0_2) owner.holder.adapter.extra;
                androidx.fragment.app.a_2 ft = FragmentHelper.beginTransaction(activity, activity);
                ft.j(R.id.main_container, new DuaKardesligiFragment(), "DuaKardesligiFragment");
                ft.c();
                ft.e(false);
            // Case 2 falls through into this one, which then just breaks.
            case 3:
                // "NO" button logic
                // User canceled
                break;
        }
    }
}
