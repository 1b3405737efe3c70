/*
 * Entry screen for the zikir sections. It wires the back, offline, online, sanalHalaka and Google
 * buttons to MenuClickListener with codes 0 to 4, and loads a banner ad unless the user is
 * ad-free. On each start it reads the shared Firebase auth object and, when a user is signed in,
 * loads their profile photo into the Google button. startGoogleSignIn launches the Google sign-in
 * activity with an ID-token and email request for the web client id, and records the launch in a
 * static flag.
 */
package app.ui.zikir;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.FirebaseAuth;
import com.lanrevio.ezanvaktipro.alarm.R;

import de.hdodenhof.circleimageview.CircleImageView;

import ads.AdManager;
import util.AdVisibilityUtils;
import firebase.FirebaseHolder;

public class ZikirSyncFragment extends Fragment implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * This flag is static, so every instance shares it and it outlives the fragment. This class
     * only ever sets it to true.
     */
    public static boolean signInRequested = false;
    public FirebaseAuth firebaseAuth;
    public View rootView;

    public TextView onlineButton, offlineButton, sanalHalakaButton;
    public CircleImageView googleButton;

    public ZikirSyncFragment() {
    }

    /**
     * The index argument is ignored, so this constructor behaves like the no-argument one.
     */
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
        // When ad-free, the ad layout is hidden as INVISIBLE, which keeps its space.
        if(!AdVisibilityUtils.isAdFree(rootView)) AdManager.getInstance(rootView.getContext()).loadAd(rootView.getContext(), AdSize.BANNER, admobLayout);
        else
            AdVisibilityUtils.setAdLayoutVisibility(rootView,admobLayout, View.INVISIBLE);

        return rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The auth object is fetched on every start rather than once, so a sign-in done while the
        // screen was stopped shows up on return.
        firebaseAuth = (FirebaseAuth) FirebaseHolder.getInstance().auth;
        // With no signed-in user, the button keeps its layout image. When a user exists,
        // google_ico is shown as the placeholder until the photo loads.
        if (firebaseAuth.getCurrentUser() != null) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.google_ico);
            Glide.with(rootView.getContext()).applyDefaultRequestOptions(options)
                    .load(firebaseAuth.getCurrentUser().getPhotoUrl())
                    .into(googleButton);
        }
    }

    /**
     * Request code that tags the sign-in result when it returns to this fragment.
     */
    private static final int RC_SIGN_IN = 1;

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {

    }

    public static void startGoogleSignIn(ZikirSyncFragment fragment){
        signInRequested = true;

        // Sign-in options based on the defaults, requesting an ID token for the web client id
        String clientId = fragment.getString(R.string.default_web_client_id);
        // Builds on the default sign-in options, adding a request for an ID token issued for the
        // app's web client id and for the account's email address.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId).requestEmail().build();

        // The context comes from rootView, so this must be called after onCreateView has run.
        Context context = fragment.rootView.getContext();

        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(context, signInOptions);
        // Starting through the fragment, not its activity, sends the result to this fragment's
        // onActivityResult under RC_SIGN_IN.
        fragment.startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);

    }



}
