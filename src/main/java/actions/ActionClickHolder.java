/*
 * Trims the typed address when OK is pressed and, unless it is empty, asks Firebase Auth to send a
 * reset mail to it.
 */
package actions;

import android.content.DialogInterface;
import android.widget.EditText;

import app.dua.ActionClickListener;
import app.remote.ActionListener;
import firebase.FirebaseHolder;

/**
 * OK of the sign-in screen's password-reset dialog: asks for a reset mail to the address typed.
 */
public final class ActionClickHolder implements DialogInterface.OnClickListener {
    public final ActionClickListener listener;
    public final EditText input;

    public ActionClickHolder(ActionClickListener listener, EditText input) {
        this.listener = listener;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String address = input.getText().toString().trim();
        // An entry that is blank or only whitespace sends nothing and reports nothing.
        if (address.isEmpty()) {
            return;
        }
        // The result, success or failure, goes to an ActionListener built with this holder.
        FirebaseHolder.getInstance().auth.sendPasswordResetEmail(address)
                .addOnCompleteListener(new ActionListener(this, 4));
    }
}
