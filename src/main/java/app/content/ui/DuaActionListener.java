package app.content.ui;

import android.content.DialogInterface;

import com.google.firebase.firestore.FirebaseFirestore;

import firebase.FirebaseHolder;
import app.dispatch2.FontGroupListener;

/**
 * Dialog callback. Only kind 0 acts: it deletes the "Dualar" document whose id is held by the
 * DuaItem in owner.item. Every other kind does nothing.
 */
public final class DuaActionListener implements DialogInterface.OnClickListener {
  public final DuaRowClickListener owner;

  public final int kind;
  public DuaActionListener(DuaRowClickListener owner, int kind) {

    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      case 0:
        // The success callback runs only after the write finishes, and it gets this listener back.
        ((FirebaseFirestore) FirebaseHolder.getInstance().firestore).collection("Dualar").document(owner.item.id).delete().addOnSuccessListener(new FontGroupListener(this, 23));
        break;
      case 1:
        break;
      default:
        break;
    }
  }

}
