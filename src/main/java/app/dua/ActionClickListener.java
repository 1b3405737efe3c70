/*
 * Handles three clicks on the sign-in screen, and the action code given at construction picks
 * which one. Code 0 opens a dialog with an e-mail field and passes that field to ActionClickHolder
 * when OK is pressed. Code 1 starts Google sign-in if nobody is signed in. Any other code leaves
 * the screen. The listener reads the owner's rootView and auth fields, so it relies on
 * onCreateView and onStart having run before any click arrives.
 */
package app.dua;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.lanrevio.ezanvaktipro.alarm.R;

import actions.ActionClickHolder;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final DuaKardesligiFragment owner;

    public ActionClickListener(DuaKardesligiFragment owner,int action){
        this.action=action;
        this.owner=owner;
    }

    @Override
    public final void onClick(View v) {
        // DuaKardesligiFragment wires code 0 to the forgot-password text, code 1 to the Google
        // button and code 2 to the back icon.
        switch (action){
            case 0:
                final AlertDialog.Builder builder = new AlertDialog.Builder(owner.rootView.getContext(),R.style.AlertDialogTheme);
                builder.setTitle(owner.getResources().getString(R.string.app_name));
                builder.setMessage(owner.getResources().getString(R.string.diaol_20));
                builder.setIcon(R.mipmap.ic_launcher);
                final EditText input = new EditText(owner.rootView.getContext());
                input.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                builder.setView(input);
                // The dialog only gets a positive button, so closing it by other means passes
                // nothing to the holder.
                builder.setPositiveButton(owner.getResources().getString(R.string.ok), new ActionClickHolder(this, input));
                builder.show();

                break;
            case 1:
                if((owner.auth).getCurrentUser()==null) {
                    // The static flag is raised before the sign-in activity starts, so the flag
                    // outlives this listener. The result returns to the owner fragment with
                    // request code 1.
                    DuaKardesligiFragment.signingIn = true;

                    // Sign-in options from the defaults, with the e-mail scope and an ID token for the web client
                    String clientId = owner.getString(R.string.default_web_client_id);
                    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken(clientId).requestEmail().build();
                    owner.startActivityForResult(GoogleSignIn.getClient(owner.rootView.getContext(), gso).getSignInIntent(), 1);
                }else{
                    // A user who is already signed in has nothing to sign in to, so the screen is
                    // simply left.
                    owner.getActivity().onBackPressed();
                }
                break;
            default:
                owner.getActivity().onBackPressed();
        }
    }
}
