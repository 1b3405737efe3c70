/*
 * Dialog button handler for the dua list screen, and the mode picks the action. Mode 0 signs the
 * user out and reloads the list. Mode 2 replaces the main container with the sign-in fragment and
 * adds a back-stack entry, so Back returns to the list. Any other mode does nothing.
 */
package app.dua;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.auth.FirebaseAuth;
import com.lanrevio.ezanvaktipro.alarm.R;

import helpers.FragmentHelper;

import firebase.FirebaseHolder;

public final class DialogActionListener implements DialogInterface.OnClickListener{
    public final int mode;
    public final DuaListFragment owner;
    public DialogActionListener(DuaListFragment owner, int mode){
        this.mode=mode;
        this.owner=owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode){
            case 0:
                ((FirebaseAuth) FirebaseHolder.getInstance().auth).signOut();
                ((DuaListFragment) owner).reload();
                break;
            case 2:
                FragmentManager mngr = ((DuaListFragment) owner).getFragmentManager();
                FragmentTransaction transaction = FragmentHelper.beginTransaction(mngr,mngr);
                transaction.replace(R.id.main_container, new DuaKardesligiFragment(), "DuaKardesligiFragment");
                transaction.addToBackStack(null);
                transaction.commit();
        }
    }
}
