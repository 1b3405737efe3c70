package app.ui.zikir;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.auth.FirebaseAuth;
import com.lanrevio.ezanvaktipro.alarm.R;

import de.hdodenhof.circleimageview.CircleImageView;

import ads.AdManager;
import util.AdVisibilityUtils;
import firebase.FirebaseHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Screen hosting the offline, online and virtual-circle entries plus the Google account button;
 * clicks are routed through MenuClickListener by index 0 to 4.
 */
public class ZikirSyncFragment extends Fragment implements com.google.android.gms.common.api.p_2 {
    /**
     * Static so the flag survives fragment recreation; set before the sign-in activity is launched
     * so the result handler can tell it was asked for.
     */
    public static boolean signInRequested = false;
    public FirebaseAuth firebaseAuth;
    public View rootView;

    public TextView onlineButton, offlineButton, sanalHalakaButton;
    public CircleImageView googleButton;

    public ZikirSyncFragment() {
    }

    public ZikirSyncFragment(int index) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_zikirler, container, false);
        ImageView backButton = rootView.findViewById(R.id.iv_back_btn);
        googleButton = rootView.findViewById(R.id.iv_google_btn);
        onlineButton = rootView.findViewById(R.id.btn_online);
        offlineButton = rootView.findViewById(R.id.btn_offline);
        sanalHalakaButton = rootView.findViewById(R.id.btn_sanal_halaka);
        backButton.setOnClickListener(new MenuClickListener(this, 0));
        offlineButton.setOnClickListener(new MenuClickListener(this, 1));
        onlineButton.setOnClickListener(new MenuClickListener(this, 2));
        sanalHalakaButton.setOnClickListener(new MenuClickListener(this, 3));
        googleButton.setOnClickListener(new MenuClickListener(this, 4));

        LinearLayout admobLayout = rootView.findViewById(R.id.ll_admob);
        if(!AdVisibilityUtils.isAdFree(rootView)) AdManager.getInstance(rootView.getContext()).loadAd(rootView.getContext(), i5.i_2.h, admobLayout);
        else
            AdVisibilityUtils.setAdLayoutVisibility(rootView,admobLayout, View.INVISIBLE);

        return rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        firebaseAuth = (FirebaseAuth) FirebaseHolder.getInstance().value;
        // Only when a user is already signed in is the avatar loaded; otherwise the button keeps
        // its layout image.
        if (firebaseAuth.f != null) {
            y3.f_2 options = new y3.f_2();
            // The Google icon is the placeholder shown until the profile photo loads or if it
            // fails.
            options.q(R.drawable.google_ico);
            com.bumptech.glide.b_2.d(rootView.getContext()).t(options)
                    .q(firebaseAuth.f.s())
                    .F(googleButton);
        }
    }

    private static final int RC_SIGN_IN = 1;

    @Override
    public final void onConnectionFailed(r6.b_2 connectionResult) {

    }

    /**
     * Builds sign-in options from the default set, adds the web client id for an ID token, and
     * starts the sign-in activity with request code RC_SIGN_IN.
     */
    public static void startGoogleSignIn(ZikirSyncFragment fragment){
        signInRequested = true;

        // Sign-in options based on the defaults, requesting an ID token for the web client id
        GoogleSignInOptions baseConfig = GoogleSignInOptions.y;
        new HashSet<>();
        new HashMap<>();
        z9.g_2.q(baseConfig);
        Set scopes = new HashSet<>(baseConfig.b);
        boolean serverAuthCodeRequested = baseConfig.e;
        boolean forceCodeForRefreshToken = baseConfig.f;
        Account account = baseConfig.c;
        String hostedDomain = baseConfig.v;
        HashMap extensions = GoogleSignInOptions.t(baseConfig.w);
        String logSessionId = baseConfig.x;
        String clientId = fragment.getString(R.string.default_web_client_id);
        z9.g_2.m(clientId);
        String existingClientId = baseConfig.u;
        // A preset server client id must match this one; two different ids make the check fail.
        z9.g_2.f("two different server client ids provided", existingClientId == null || existingClientId.equals(clientId));
        scopes.add(GoogleSignInOptions.z);
        // When the broader scope is present the narrower one is dropped so it is not requested
        // twice.
        if (scopes.contains(GoogleSignInOptions.C)) {
            Scope scope = GoogleSignInOptions.B;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        // Keeps the added scope whenever no account is preset or any scope is already requested.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.A);
        }
        GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                serverAuthCodeRequested, forceCodeForRefreshToken, clientId, hostedDomain, extensions, logSessionId);

        // Relies on onCreateView having run, since rootView is null before it.
        Context context = fragment.rootView.getContext();

        o6.a_2 mGoogleSignInClient = new o6.a_2(context, signInOptions);
        fragment.startActivityForResult(mGoogleSignInClient.c(), RC_SIGN_IN);

    }



}
