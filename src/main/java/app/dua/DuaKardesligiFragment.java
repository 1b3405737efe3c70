/*
 * Sign-in and registration screen. onCreateView inflates the layout, stores the views in public
 * fields and wires them to listener objects that take this fragment as their owner and read or
 * change those fields. TabSwitchListener switches between the login and register layouts and sets
 * isLoginMode. AuthClickListener, with code 3 and the progress layout, handles submission, and
 * ActionClickListener handles password reset, Google sign-in and back. onStart gets the shared
 * FirebaseAuth and shows the signed-in user's photo or a sign-in label, and a banner ad loads
 * unless the ad manager reports ad-free.
 */
package app.dua;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.lanrevio.ezanvaktipro.alarm.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.AuthClickListener;

import ads.AdManager;

import firebase.FirebaseHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdSize;

public class DuaKardesligiFragment extends Fragment {

        /**
         * The flag is static, so it belongs to the class rather than to one fragment instance.
         * ActionClickListener raises it before launching Google sign-in.
         */
        public static boolean signingIn = false;

        /**
         * This field is assigned in onStart, not in onCreateView, so ActionClickListener's read of
         * it depends on onStart having run before the click.
         */
        public FirebaseAuth auth;

        public Button submitButton;
        /**
         * The login and registration forms use separate fields. AuthCompleteListener reads
         * nameInput after a registration succeeds.
         */
        public EditText loginEmail,loginPassword,nameInput,emailInput,passwordInput,passwordRepeatInput;
        /**
         * It starts true to match the login layout. TabSwitchListener sets it to true for tab 0
         * and to false for tab 1, keeping it in step with whichever layout is visible.
         */
        public Boolean isLoginMode = true;
        public LinearLayout loginLayout,registerLayout;
        public TextView loginTab,registerTab,loginText;
        public CircleImageView profileImage;
        /**
         * The listeners take their Context from this view. It is set at the top of onCreateView,
         * before any listener exists.
         */
        public View rootView;
        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                // Inflate the Fragment layout for this Fragment
                rootView = inflater.inflate(R.layout.fragment_dua_kardesligi, container, false);

                // Bind views
                loginTab = rootView.findViewById(R.id.txtgiristasarim);
                registerTab = rootView.findViewById(R.id.txtkayittasarim);
                loginLayout = rootView.findViewById(R.id.lytgiris);
                registerLayout = rootView.findViewById(R.id.lytkayit);
                submitButton = rootView.findViewById(R.id.buton);

                loginEmail = rootView.findViewById(R.id.et_mail_giris);
                loginPassword = rootView.findViewById(R.id.et_password_giris);

                nameInput = rootView.findViewById(R.id.et_ad);
                emailInput = rootView.findViewById(R.id.et_mail);
                passwordInput = rootView.findViewById(R.id.et_password);
                passwordRepeatInput = rootView.findViewById(R.id.et_password_tekrar);
                ImageView back = rootView.findViewById(R.id.iv_back_btn);
                loginText = rootView.findViewById(R.id.tv_btn_text);
                TextView forgotPasswordTv = rootView.findViewById(R.id.ll_sifremi_unuttum);
                CardView btngooglesing = rootView.findViewById(R.id.btn_google_sing);
                profileImage = rootView.findViewById(R.id.civ_sing_image);
                LinearLayout progressLayout = rootView.findViewById(R.id.ll_pgrres);
                // Set click listeners
                loginTab.setOnClickListener(new TabSwitchListener(this,0));

                registerTab.setOnClickListener(new TabSwitchListener(this,1));


                // progressLayout is not kept in a field; only AuthClickListener receives it.
                submitButton.setOnClickListener(new AuthClickListener(this,progressLayout,3));
                forgotPasswordTv.setOnClickListener(new ActionClickListener(this,0));// dialog

                //Google ile giriş yap
                btngooglesing.setOnClickListener(new ActionClickListener(this,1));
                back.setOnClickListener(new ActionClickListener(this,2));

                LinearLayout admob = rootView.findViewById(R.id.ll_admob);

                if(!AdManager.getInstance(getContext()).isAdFree()) {
                        AdManager.getInstance(getContext()).loadBanner(getContext(), AdSize.BANNER, admob);
                }else {
                        // In the ad-free branch the manager is still fetched, and the slot is made
                        // INVISIBLE rather than GONE, so it keeps its space in the layout.
                        AdManager.getInstance(getContext());
                        admob.setVisibility(View.INVISIBLE);
                }
                return rootView;
        }

        @Override
        public final void onStart() {
                super.onStart();

                // Check if user is signed in (non-null) and update UI accordingly.
                auth = (FirebaseAuth) FirebaseHolder.getInstance().auth;

                if (auth.getCurrentUser()!=null) {
                        // The Google icon placeholder is shown in the profile image while the
                        // user's photo loads.
                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.drawable.google_ico);
                        Glide.with(rootView.getContext())
                                .applyDefaultRequestOptions(options)
                                .load(auth.getCurrentUser().getPhotoUrl()).into(profileImage);
                }
                else{
                        // This label comes from a literal, not a string resource, and it is only
                        // set when no user is signed in.
                        loginText.setText("Giriş yap");
                }

        }
}
