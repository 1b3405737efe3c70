package app.dua;

import android.accounts.Account;
import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.lanrevio.ezanvaktipro.alarm.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import o6.a_2;

import t5.e_2;

/**
 * Click actions on the sign-in screen. Action 0 opens the password-reset dialog, 1 starts Google
 * sign-in, and any other value navigates back.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final DuaKardesligiFragment owner;

    public ActionClickListener(DuaKardesligiFragment owner,int action){
        this.action=action;
        this.owner=owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0:
                final AlertDialog.Builder builder = new AlertDialog.Builder(owner.rootView.getContext(),R.style.AlertDialogTheme);
                builder.setTitle(owner.getResources().getString(R.string.app_name));
                builder.setMessage(owner.getResources().getString(R.string.diaol_20));
                builder.setIcon(R.mipmap.ic_launcher);
                // The e-mail typed here is handed to the OK listener together with this object.
                final EditText input = new EditText(owner.rootView.getContext());
                input.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                builder.setView(input);
                builder.setPositiveButton(owner.getResources().getString(R.string.ok), new e_2(this, input));
                builder.show();

                break;
            case 1:
                // Google sign-in only starts when no user is signed in. Otherwise the button just
                // leaves the screen.
                if((owner.auth).f==null) {
                    // This static flag stays set after the sign-in activity is launched. It is not
                    // cleared anywhere in this listener.
                    DuaKardesligiFragment.signingIn = true;

                    // Sign-in options from the defaults, with the e-mail scope and an ID token for the web client
                    GoogleSignInOptions defaultOptions = GoogleSignInOptions.y;
                    new HashSet<>();
                    new HashMap<>();
                    z9.g_2.q(defaultOptions);
                    Set scopes = new HashSet<>(defaultOptions.b);
                    boolean serverAuthCodeRequested = defaultOptions.e;
                    boolean forceCodeForRefreshToken = defaultOptions.f;
                    Account account = defaultOptions.c;
                    String hostedDomain = defaultOptions.v;
                    HashMap extensions = GoogleSignInOptions.t(defaultOptions.w);
                    String logSessionId = defaultOptions.x;
                    String clientId = owner.getString(R.string.default_web_client_id);
                    z9.g_2.m(clientId);
                    String existingClientId = defaultOptions.u;
                    // An ID token can be requested for only one server client id. A different id
                    // already set in the defaults fails this check.
                    z9.g_2.f("two different server client ids provided", existingClientId == null || existingClientId.equals(clientId));
                    scopes.add(GoogleSignInOptions.z);
                    // When one of these scopes is present, the other overlapping scope is removed
                    // before the options are built.
                    if (scopes.contains(GoogleSignInOptions.C)) {
                        Scope scope = GoogleSignInOptions.B;
                        if (scopes.contains(scope)) {
                            scopes.remove(scope);
                        }
                    }
                    if (account == null || !scopes.isEmpty()) {
                        scopes.add(GoogleSignInOptions.A);
                    }
                    GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                            serverAuthCodeRequested, forceCodeForRefreshToken, clientId, hostedDomain, extensions, logSessionId);
                    // The result comes back to the fragment with request code 1.
                    owner.startActivityForResult(new a_2(owner.rootView.getContext(), gso).c(), 1);
                }else{
                    owner.getActivity().onBackPressed();
                }
                break;
            default:
                owner.getActivity().onBackPressed();
        }
    }
}
