/*
 * Handles taps on the like and hide controls of a dua row, picking behavior from action: 0 likes,
 * any other value hides. A signed-in like writes the user's record under Dualar/<dua
 * id>/Users/<uid> in Firestore right away. A signed-in hide first asks for confirmation, and
 * DuaDialogListener performs the write. Without a signed-in user, both controls show a dialog
 * whose yes answer opens DuaKardesligiFragment.
 */
package app.content.ui;

import android.app.AlertDialog;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lanrevio.ezanvaktipro.alarm.R;

import java.util.HashMap;
import java.util.Map;

import callbacks.CompassCallback;
import firebase.FirebaseHolder;
import app.content.model.DuaItem;
import app.ui.AppResources;

public final class DuaClickListener implements View.OnClickListener {
    public final int action;
    public final DuaViewHolder holder;
    /**
     * Index into holder.adapter.items captured when the row was bound; the dialogs spawned from
     * here read the same dua through it.
     */
    public final int position;

    public DuaClickListener(DuaViewHolder holder, int position, int action) {
        this.action = action;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // "LIKE" button logic
                if (((FirebaseAuth) FirebaseHolder.getInstance().auth).getCurrentUser() != null) {
                    // Firestore set replaces the whole user document, so this write carries
                    // user_is_show_hide along with user_is_rey. The document id is the uid, so
                    // repeated likes by one user overwrite a single record instead of adding new
                    // ones.
                    Map<String, Object> infoUser = new HashMap<String, Object>();
                    infoUser.put("user_is_rey", true);
                    infoUser.put("user_id", ((FirebaseAuth) FirebaseHolder.getInstance().auth).getUid());
                    infoUser.put("user_is_show_hide", true);
                    ((FirebaseFirestore) FirebaseHolder.getInstance().firestore).collection("Dualar").document(((DuaItem) holder.adapter.items.get(position)).id).collection("Users").document(((FirebaseAuth) FirebaseHolder.getInstance().auth).getUid()).set(infoUser).addOnSuccessListener(new CompassCallback(this, 24));
                } else {
                    AlertDialog.Builder alert = new AlertDialog.Builder(holder.adapter.context, R.style.AlertDialogTheme);
                    alert.setTitle(AppResources.getInstance(holder.adapter.context).getString(R.string.app_name));
                    alert.setMessage(AppResources.getInstance(holder.adapter.context).getString(R.string.diaol_9));
                    alert.setIcon(R.drawable.logo);

                    // NavigateDuaClickListener code 0 opens DuaKardesligiFragment through the
                    // FragmentManager in adapter.extra; code 1 only closes the dialog.
                    alert.setPositiveButton(AppResources.getInstance(holder.adapter.context).getString(R.string.yes), new NavigateDuaClickListener(this, 0));
                    alert.setNegativeButton(AppResources.getInstance(holder.adapter.context).getString(R.string.no), new NavigateDuaClickListener(this, 1));
                    alert.show();
                }
                break;
            default:
                // "HIDE" button logic
                if (((FirebaseAuth) FirebaseHolder.getInstance().auth).getCurrentUser() != null) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(holder.adapter.context, R.style.AlertDialogTheme);
                    alert.setTitle(AppResources.getInstance(holder.adapter.context).getString(R.string.app_name));
                    alert.setMessage(AppResources.getInstance(holder.adapter.context).getString(R.string.diaol_10));
                    alert.setIcon(R.drawable.logo);

                    // DuaDialogListener code 0 writes the hide flag; code 1 does nothing.
                    alert.setPositiveButton(AppResources.getInstance(holder.adapter.context).getString(R.string.yes), new DuaDialogListener(this, 0));
                    alert.setNegativeButton(AppResources.getInstance(holder.adapter.context).getString(R.string.no), new DuaDialogListener(this, 1));
                    alert.show();
                } else {
                    AlertDialog.Builder alert = new AlertDialog.Builder(holder.adapter.context, R.style.AlertDialogTheme);
                    alert.setTitle(AppResources.getInstance(holder.adapter.context).getString(R.string.app_name));
                    alert.setMessage(AppResources.getInstance(holder.adapter.context).getString(R.string.diaol_11));
                    alert.setIcon(R.drawable.logo);

                    // Codes 2 and 3 are the signed-out variants: 2 opens DuaKardesligiFragment, 3
                    // does nothing.
                    alert.setPositiveButton(AppResources.getInstance(holder.adapter.context).getString(R.string.yes), new DuaDialogListener(this, 2));
                    alert.setNegativeButton(AppResources.getInstance(holder.adapter.context).getString(R.string.no), new DuaDialogListener(this, 3));
                    alert.show();
                }
        }
    }
}
