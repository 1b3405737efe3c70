/*
 * Answers the hide dialogs raised by DuaClickListener, reaching the dua through the owner's holder
 * and position. Codes 0 and 1 serve the signed-in confirmation, and codes 2 and 3 serve the
 * signed-out prompt.
 */
package app.content.ui;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lanrevio.ezanvaktipro.alarm.R;

import app.dua.DuaKardesligiFragment;
import firebase.FirebaseHolder;
import app.content.model.DuaItem;
import helpers.FragmentHelper;

import java.util.HashMap;
import java.util.Map;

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
                infoUser.put("user_is_show_hide", false);
                infoUser.put("user_id", ((FirebaseAuth) FirebaseHolder.getInstance().auth).getUid());
                // rey is copied from the item because set overwrites the whole document and would
                // otherwise drop the stored user_is_rey value.
                infoUser.put("user_is_rey", ((DuaItem) owner.holder.adapter.items.get(owner.position)).rey);
                ((FirebaseFirestore) FirebaseHolder.getInstance().firestore).collection("Dualar")
                .document(((DuaItem) owner.holder.adapter.items.get(owner.position)).id).collection("Users")
                .document(((FirebaseAuth) FirebaseHolder.getInstance().auth).getUid()).set(infoUser).addOnSuccessListener(result -> {
                    // The hidden dua collapses in place.
                    ((DuaItem) owner.holder.adapter.items.get(owner.position)).hidden = true;
                    // notifyItemChanged rebinds only this row, and onBindViewHolder then sets it
                    // GONE. The flag is set only after Firestore reports success, so an
                    // unsuccessful write leaves the row visible.
                    owner.holder.adapter.notifyItemChanged(owner.position);
                });
                break;
            case 1:
                // "NO" button logic
                // User canceled
                break;
            case 2:
                // "YES" button logic
                FragmentManager activity = (FragmentManager) owner.holder.adapter.extra;
                // adapter.extra must hold a FragmentManager, so the adapter has to be built with
                // one as its handler or this cast fails.
                FragmentTransaction ft = FragmentHelper.beginTransaction(activity, activity);
                // The fragment replaces main_container under its class name as tag and goes on the
                // back stack, so back returns to the list.
                ft.replace(R.id.main_container, new DuaKardesligiFragment(), "DuaKardesligiFragment");
                ft.addToBackStack(null);
                ft.commit();
            case 3:
                // "NO" button logic
                // User canceled
                break;
        }
    }
}
