/*
 * Dialog callback that acts only for kind 0. It writes the current user's document at Dualar/{item
 * id}/Users/{uid}, with user_is_show_hide set to false, the user id, and user_is_rey copied from
 * the DuaItem held by the DuaRowClickListener. Success is reported to CompassCallback with code
 * 25. Because set is called without merge options, any other fields in that user document are
 * replaced.
 */
package app.content.ui;

import android.content.DialogInterface;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;

import callbacks.CompassCallback;
import firebase.FirebaseHolder;

public final class DuaHideListener implements DialogInterface.OnClickListener {
  public final DuaRowClickListener dua;
  public final int kind;
  public DuaHideListener(DuaRowClickListener dua, int kind) {
    this.kind = kind;
    this.dua = dua;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      case 0:
        HashMap<String, Object> hash = new HashMap<>();
        hash.put("user_is_show_hide", false);
        hash.put("user_id", ((FirebaseAuth) FirebaseHolder.getInstance().auth).getUid());
        hash.put("user_is_rey", dua.item.rey);
        ((FirebaseFirestore) FirebaseHolder.getInstance().firestore).collection("Dualar").document(dua.item.id).collection("Users")
          .document(((FirebaseAuth) FirebaseHolder.getInstance().auth).getUid())
          .set(hash).addOnSuccessListener(new CompassCallback(this,25));
        break;
      case 1:
        break;
      default:
        break;
    }
  }

}
