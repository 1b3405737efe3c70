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

import app.auth.FirebaseUserWrapper;
import firebase.FirebaseHolder;
import app.imaging.ImageLoadOptions;

public class GoogleAccountDialogFragment extends androidx.fragment.app.r_2 {

    public View rootView;

    public GoogleAccountDialogFragment() {

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView =  inflater.inflate(R.layout.fragment_google_hesap_dialog, container, false);

        CircleImageView userImage = rootView.findViewById(R.ViewIds.iv_user_image);
        TextView userName = rootView.findViewById(R.ViewIds.tv_user_name);
        TextView userEmail = rootView.findViewById(R.ViewIds.tv_user_email);

        Button exitUser = rootView.findViewById(R.ViewIds.btn_exit);

        FirebaseAuth auth = (FirebaseAuth) FirebaseHolder.getInstance().auth;
        ImageLoadOptions requestOptions = new ImageLoadOptions();
        requestOptions.placeholder(R.drawable.google_ico);
        com.bumptech.glide.b_2.d(rootView.getContext()).t(requestOptions).q(auth.f.s()).F(userImage);
        userName.setText(((FirebaseUserWrapper) auth.f).userInfo.displayName);
        userEmail.setText(((FirebaseUserWrapper) auth.f).userInfo.email);

        exitUser.setOnClickListener(new androidx.appcompat.widget.c_2(22, this, auth));


        return rootView;

    }

}
