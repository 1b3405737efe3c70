// Left out of app/content/ui/DuaActionListener.java: the inlined Firestore internals of
// DocumentReference.delete() (DeleteMutation batch written through the client); the public delete() call replaces them.

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.List;

import q7.w3_2;

        /**
         * The reference points into the "Dualar" collection at the document whose id is the dua's
         * id.
         */
        cb.i_2 documentSnapshot = ((FirebaseFirestore) FirebaseHolder.getInstance().firestore).a("Dualar").d(((DuaItem) dua.b).id);
        /**
         * The batch holds one mutation built from the reference's a and ib.m_2.c.
         */
        List<ib.e_2> mutations = Collections.singletonList(new ib.e_2(documentSnapshot.a, ib.m_2.c));
        w3_2 client = documentSnapshot.b.i;
        Task task;
        // The client is locked while it is prepared and the mutation batch is written, so other
        // writes on the same client cannot interleave.
        synchronized (client) {
          // D runs inside the lock, before the batch is written.
          client.D();
          task = ((eb.t_2) client.c).b(mutations);
        }
