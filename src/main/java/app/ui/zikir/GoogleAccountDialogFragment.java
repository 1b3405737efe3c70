/*
 * Dialog showing the signed-in Firebase user's photo, display name and email, with a button that
 * signs the user out and closes the dialog. It reads the current user three times without checking
 * it, so it must only be shown while someone is signed in.
 */
package app.ui.zikir;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.lanrevio.ezanvaktipro.alarm.R;

import de.hdodenhof.circleimageview.CircleImageView;

import firebase.FirebaseHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GoogleAccountDialogFragment extends androidx.fragment.app.DialogFragment {

    public View rootView;

    public GoogleAccountDialogFragment() {

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView =  inflater.inflate(R.layout.fragment_google_hesap_dialog, container, false);

        CircleImageView userImage = rootView.findViewById(R.id.iv_user_image);
        TextView userName = rootView.findViewById(R.id.tv_user_name);
        TextView userEmail = rootView.findViewById(R.id.tv_user_email);

        Button exitUser = rootView.findViewById(R.id.btn_exit);

        FirebaseAuth auth = (FirebaseAuth) FirebaseHolder.getInstance().auth;
        RequestOptions requestOptions = new RequestOptions();
        // Set as Glide's default options, so the placeholder icon fills the circle while the
        // profile photo is loading.
        requestOptions.placeholder(R.drawable.google_ico);
        Glide.with(rootView.getContext()).applyDefaultRequestOptions(requestOptions).load(auth.getCurrentUser().getPhotoUrl()).into(userImage);
        userName.setText(auth.getCurrentUser().getDisplayName());
        userEmail.setText(auth.getCurrentUser().getEmail());

        // Sign-out runs before dismiss, so the dialog only closes after the Firebase session has
        // been cleared.
        exitUser.setOnClickListener(view -> {
            auth.signOut();
            dismiss();
        });


        return rootView;

    }

}
