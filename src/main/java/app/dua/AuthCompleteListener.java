/*
 * Reacts to a finished Firebase auth task on the sign-in screen and hides the progress layout it
 * was given. Mode 0 treats the task as a login: success shows a toast and leaves the screen, and
 * failure shows a fixed message. Any other mode treats the task as a registration. On success it
 * writes a profile map to the Users collection under the new user's uid and chains an
 * ActionListener with code 3 to that write. On failure it picks one of three toasts by comparing
 * the exception text.
 */
package app.dua;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lanrevio.ezanvaktipro.alarm.R;

import java.util.HashMap;
import java.util.Map;

import app.remote.ActionListener;
import app.ui.AppResources;

import firebase.FirebaseHolder;

public final class AuthCompleteListener implements OnCompleteListener {
    /**
     * 0 means login and any other value means registration.
     */
    public final int mode;

    public final DuaKardesligiFragment owner;
    /**
     * This layout is hidden on every path except a successful registration, where it stays visible
     * while the profile write is pending.
     */
    public final LinearLayout layout;

    public AuthCompleteListener(DuaKardesligiFragment owner, LinearLayout layout, int mode){
        this.mode=mode;
        this.owner=owner;
        this.layout=layout;
    }

    @Override
    public final void onComplete(Task task) {
        switch (mode){
            case 0:
                if (task.isSuccessful()) {
                    Toast.makeText(owner.rootView.getContext(), owner.getResources().getString(R.string.toast_dua_4), Toast.LENGTH_SHORT).show();
                    layout.setVisibility(View.GONE);
                    owner.getActivity().onBackPressed();
                }
                else {
                    Toast.makeText(owner.rootView.getContext(), "Giriş Başarısız.", Toast.LENGTH_SHORT).show();
                    layout.setVisibility(View.GONE);
                }
                break;
            default:
                if (task.isSuccessful()) {
                    FirebaseFirestore db = (FirebaseFirestore) FirebaseHolder.getInstance().firestore;
                    Map<String, Object> user = new HashMap<>();
                    // After a successful registration task, the current user is the account that
                    // was just created, so its uid and e-mail go into the profile.
                    user.put("uid", ((FirebaseAuth) FirebaseHolder.getInstance().auth).getCurrentUser().getUid());
                    user.put("email", ((FirebaseAuth) FirebaseHolder.getInstance().auth).getCurrentUser().getEmail());
                    // The name is read from the owner's registration field at completion time, so
                    // that field must still hold the value typed before submitting.
                    user.put("name", owner.nameInput.getText().toString());
                    db.collection("Users").document(((FirebaseAuth) FirebaseHolder.getInstance().auth).getCurrentUser().getUid())
                            .set(user)
                            .addOnCompleteListener(new ActionListener(this,3));
                } else {
                    layout.setVisibility(View.GONE);
                    // The comparison uses toString(), which is the exception class name plus its
                    // message. A change in either one falls through to the generic toast.
                    if (task.getException().toString().equals("com.google.firebase.auth.FirebaseAuthUserCollisionException: The email address is already in use by another account.")) {
                        Toast.makeText(owner.rootView.getContext(), AppResources.getInstance(owner.rootView.getContext()).getString(R.string.toast_hesap_4), Toast.LENGTH_SHORT).show();
                    } else if(task.getException().toString().equals("com.google.firebase.auth.FirebaseAuthInvalidCredentialsException: The email address is badly formatted.")){
                        Toast.makeText(owner.rootView.getContext(), AppResources.getInstance(owner.rootView.getContext()).getString(R.string.toast_hesap_5), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(owner.rootView.getContext(), AppResources.getInstance(owner.rootView.getContext()).getString(R.string.toast_hesap_6), Toast.LENGTH_SHORT).show();
                    }
                    // Every failed registration is logged, whichever toast was shown.
                    Log.e("Hesap add error: ",""+ task.getException());
                }
        }
    }
}
