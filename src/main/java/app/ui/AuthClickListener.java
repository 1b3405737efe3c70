/*
 * Handles clicks for several screens through one listener class, with the int mode choosing both
 * the action and how source and target are cast. Modes 0 and 1 hide a warning layout, either after
 * recording a flag in preferences or after opening the permission activity. Mode 2 dismisses a
 * dialog and opens a vendor permission editor for this package. Any other mode validates the login
 * or sign-up form of a DuaKardesligiFragment and starts a Firebase auth call. The caller must pass
 * a source and target of the types the chosen mode casts to, or onClick throws ClassCastException.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.lanrevio.ezanvaktipro.activity.VakitlerFragment;
import com.lanrevio.ezanvaktipro.activity.permission;
import com.lanrevio.ezanvaktipro.alarm.R;

import util.Formatter;
import app.dua.AuthCompleteListener;
import app.dua.DuaKardesligiFragment;
import helpers.FragmentHelper;
import firebase.FirebaseHolder;

public final class AuthClickListener implements View.OnClickListener {

    /**
     * Cast per mode: a LinearLayout in modes 0, 1 and default, and a Dialog in mode 2.
     */
    public final KeyEvent.Callback target;
    /**
     * Cast per mode: SharedPreferences (0), VakitlerFragment (1), permission (2),
     * DuaKardesligiFragment (any other value).
     */
    public final Object source;
    public final int mode;

    public AuthClickListener(Object source, KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.source = source;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:

                SharedPreferences prefs = (SharedPreferences)  source;
                LinearLayout anamenu_uyari = (LinearLayout) target;
                SharedPreferences.Editor editor = prefs.edit();


                // apply() saves the flag in the background, so hiding the layout does not wait on
                // the write.
                editor.putBoolean("anamenu_uyari_shown", true);
                editor.apply();
                anamenu_uyari.setVisibility(View.GONE);


                break;
            case 1:


                VakitlerFragment fragment = (VakitlerFragment) source;
                LinearLayout uyari = (LinearLayout) target;
                // The activity is started with the fragment's host activity as context, so the
                // fragment must be attached; the warning is hidden right after, whatever the user
                // then does on that screen.
                fragment.startActivity(new Intent(fragment.getActivity(), permission.class));
                uyari.setVisibility(View.GONE);


                break;
            case 2:


                permission context = (permission) source;
                Dialog dialog = (Dialog) target;
                // The dialog is dismissed before the launch so it is not left behind the new
                // screen. The action and component name one vendor screen; where it does not
                // exist, startActivity throws ActivityNotFoundException, which this method does
                // not catch.
                dialog.dismiss();
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                intent.putExtra("extra_pkgname", context.getPackageName());
                context.startActivity(intent);



                break;
            default:


                DuaKardesligiFragment vv = (DuaKardesligiFragment) source;
                LinearLayout waaadsbar = (LinearLayout) target;

                // isLoginMode picks which fields are read: loginEmail and loginPassword for
                // sign-in, or emailInput, passwordInput and passwordRepeatInput for sign-up.
                if (vv.isLoginMode) {
                    // Only the empty string is rejected; a value made of spaces counts as filled
                    // and is sent as typed.
                    if (!vv.loginEmail.getText().toString().equals("") && !vv.loginPassword.getText().toString().equals("")) {

                        // The bar is made visible before the asynchronous call and handed to
                        // AuthCompleteListener along with code 0 for sign-in.
                        waaadsbar.setVisibility(View.VISIBLE);
                        // The cast requires FirebaseHolder's auth field to hold a FirebaseAuth.
                        FirebaseAuth auth = (FirebaseAuth) FirebaseHolder.getInstance().auth;
                        String email = vv.loginEmail.getText().toString();
                        String password = vv.loginPassword.getText().toString();
                        auth.signInWithEmailAndPassword(email, password).addOnCompleteListener(new AuthCompleteListener(vv,waaadsbar,0));
                    } else {

                        Context context2 = vv.rootView.getContext();
                        CharSequence text = vv.getResources().getString(R.string.toast_dua_3);
                        Toast.makeText(context2, text, Toast.LENGTH_SHORT).show();

                    }
                }
                else {
                    if (!vv.emailInput.getText().toString().equals("") && !vv.passwordInput.getText().toString().equals("") && !vv.passwordRepeatInput.getText().toString().equals("")) {
                        // Example: 'abc12' typed twice matches and goes to
                        // createUserWithEmailAndPassword with code 1, while 'abc12' and 'abc123'
                        // fail here and fall to the mismatch branch.
                        if (vv.passwordInput.getText().toString().equals(vv.passwordRepeatInput.getText().toString())) {
                            waaadsbar.setVisibility(View.VISIBLE);
                            FirebaseAuth auth = (FirebaseAuth) FirebaseHolder.getInstance().auth;
                            String email = vv.emailInput.getText().toString();
                            String password = vv.passwordInput.getText().toString();
                            auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(new AuthCompleteListener(vv,waaadsbar,1));
                        } else {

                            Context context2 = vv.rootView.getContext();
                            FragmentHelper.showToast(vv.rootView, R.string.toast_hesap_1, context2, Toast.LENGTH_SHORT);
                            // Both password fields are turned red, whichever of the two the user
                            // mistyped.
                            vv.passwordInput.setTextColor(vv.getResources().getColor(R.color.colorRed));
                            vv.passwordRepeatInput.setTextColor(vv.getResources().getColor(R.color.colorRed));
                            // Parolalar birbirinden farklı uyarısı göster

                            if (vv.passwordInput.getText().toString().length() > 5) {
                                // Şifre yeterli uzunlukta, ek uyarı yok
                            } else {

                                // Reached only when the password has 5 or fewer characters:
                                // 'abc12' (length 5) gets this second toast and 'abc123' (length
                                // 6) does not.
                                CharSequence text = Formatter.getString(vv.rootView, R.string.toast_hesap_2)
                                        ;
                                Toast.makeText(context2, text, Toast.LENGTH_SHORT).show();
                                // Şifre yeterli uzunlukta değil uyarısı göster
                            }



                        }
                    } else {
                        // The three checks are independent, so each empty field gets its own toast
                        // and red text; with all three empty, three identical toasts are queued.
                        if (vv.emailInput.getText().toString().equals("")) {

                            Context context2 = vv.rootView.getContext();
                            FragmentHelper.showToast(vv.rootView,R.string.toast_hesap_0, context2, Toast.LENGTH_SHORT);

                            vv.emailInput.setTextColor(vv.getResources().getColor(R.color.colorRed));
                        }
                        if (vv.passwordInput.getText().toString().equals("")) {

                            Context context2 = vv.rootView.getContext();
                            FragmentHelper.showToast(vv.rootView,R.string.toast_hesap_0, context2, Toast.LENGTH_SHORT);

                            vv.passwordInput.setTextColor(vv.getResources().getColor(R.color.colorRed));

                        }
                        if (vv.passwordRepeatInput.getText().toString().equals("")) {

                            Context context2 = vv.rootView.getContext();
                            FragmentHelper.showToast(vv.rootView,R.string.toast_hesap_0, context2, Toast.LENGTH_SHORT);

                            vv.passwordRepeatInput.setTextColor(vv.getResources().getColor(R.color.colorRed));

                        }
                    }
                }


                break;
        }

    }
}
