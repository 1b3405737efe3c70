package app.content.ui;

import android.content.DialogInterface;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Collections;
import java.util.List;

import app.content.model.DuaItem;
import firebase.FirebaseHolder;
import app.listeners.FontGroupListener;
import q7.w3_2;

/**
 * Dialog callback. Only kind 0 acts: it deletes the "Dualar" document whose id is held by the
 * DuaItem in dua.b. Every other kind does nothing.
 */
public final class DuaActionListener implements DialogInterface.OnClickListener {
  public final androidx.appcompat.widget.c_2 dua;

  public final int kind;
  public DuaActionListener(androidx.appcompat.widget.c_2 dua, int kind) {

    this.kind = kind;
    this.dua = dua;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      case 0:
        cb.i_2 documentSnapshot = ((FirebaseFirestore) FirebaseHolder.getInstance().firestore).a("Dualar").d(((DuaItem) dua.b).id);
        List<ib.e_2> mutations = Collections.singletonList(new ib.e_2(documentSnapshot.a, ib.m_2.c));
        w3_2 client = documentSnapshot.b.i;
        Task task;
        // The client is locked while it is prepared and the mutation batch is written, so other
        // writes on the same client cannot interleave.
        synchronized (client) {
          client.D();
          task = ((eb.t_2) client.c).b(mutations);
        }
        // The success callback runs only after the write finishes, and it gets this listener back.
        task.continueWith(lb.m_2.b, lb.r_2.a).addOnSuccessListener(new FontGroupListener(this, 23));
        break;
      case 1:
        break;
      default:
        break;
    }
  }

}
