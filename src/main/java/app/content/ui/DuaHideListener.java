package app.content.ui;

import android.content.DialogInterface;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;

import app.content.model.DuaItem;
import app.listeners.CompassCallback;
import firebase.FirebaseHolder;

/**
 * Dialog callback. Only kind 0 writes: it sets the current user's entry under Dualar/{id}/Users
 * with user_is_show_hide false.
 */
public final class DuaHideListener implements DialogInterface.OnClickListener {
  public final androidx.appcompat.widget.c_2 dua;
  public final int kind;
  public DuaHideListener(androidx.appcompat.widget.c_2 dua, int kind) {
    this.kind = kind;
    this.dua = dua;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      case 0:
        HashMap<String, Object> hash = new HashMap<>();
        hash.put("user_is_show_hide", false);
        // The same user id is used both as the value of the field and as the document key, so each
        // user has at most one entry per dua.
        hash.put("user_id", ((s9.d_2) ((FirebaseAuth) FirebaseHolder.getInstance().auth).f).b.a);
        hash.put("user_is_rey", ((DuaItem) dua.b).rey);
        ((FirebaseFirestore) FirebaseHolder.getInstance().firestore).a("Dualar").d(((DuaItem) dua.b).id).b("Users")
          .d(((s9.d_2) ((FirebaseAuth) FirebaseHolder.getInstance().auth).f).b.a)
          .d(hash).addOnSuccessListener(new CompassCallback(this,25));
        break;
      case 1:
        break;
      default:
        break;
    }
  }

}
