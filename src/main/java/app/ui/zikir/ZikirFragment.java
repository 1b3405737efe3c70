/*
 * Shows one shared online zikir counter. The ZikirData passed in supplies the text, type,
 * participant count, current count and optional target, which set up a circular progress ring. Two
 * Firestore snapshot listeners receive the participant view and the count and target views.
 * ZikirActionClickListener instances share one sound player and the vibrator and handle the read
 * button and the add frame. Sound and vibration switches come from stored preferences, three tabs
 * are tied to a view pager, and onDestroyView removes the listeners and releases the player.
 */
package app.ui.zikir;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import model.ZikirData;
import app.quran.ui.NavigationClickListener;
import app.selsator.SelsatorPagerAdapter;
import com.google.android.gms.ads.AdSize;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.lanrevio.ezanvaktipro.alarm.R;

import firebase.FirebaseHolder;
import app.prefs.ErrorReporter;
import ads.AdManager;
import util.AdVisibilityUtils;
import pager.ZikirPageChangeListener;

import soup.neumorphism.NeumorphCardView;

public class ZikirFragment extends Fragment {

    public View rootView;
    /**
     * Both flags come from the zikir_ses and zikir_titresim preferences, true when unset, and
     * choose the icons set below.
     */
    public boolean sesEnabled;
    public boolean titresimEnabled;
    public TextView tvZikir;
    public TextView tvTur;
    public ViewPager viewPager;
    public CircularProgressIndicator progressIndicator;
    public ZikirData zikirData;
    /**
     * Kept so onDestroyView can release the player created for this view.
     */
    private MediaPlayer sesPlayer;
    /**
     * Snapshot listener handles. onDestroyView removes them so Firestore stops calling back once
     * the view is gone.
     */
    private ListenerRegistration usersRegistration;
    private ListenerRegistration docRegistration;

    /**
     * zikirData must not be null, and its current field must be a numeric string, because
     * onCreateView reads both without checks. It is also kept in the arguments.
     */
    public ZikirFragment(ZikirData zikirData) {
        this.zikirData = zikirData;
        Bundle arguments = new Bundle();
        arguments.putSerializable("zikirData", zikirData);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // zikirData is null after re-creation through the empty constructor, and the arguments
        // then hold the serialized ZikirData.
        if (zikirData == null) {
            zikirData = (ZikirData) getArguments().getSerializable("zikirData");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_online_zikirler_child, container, false);

        // A new player is made for each view, and the same instance goes to both action listeners.
        MediaPlayer ses_okudum = MediaPlayer.create(rootView.getContext(), R.raw.zikir_sesi);
        sesPlayer = ses_okudum;
        // The vibrator is looked up through the hosting activity, so the fragment must be attached
        // here.
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        ImageView iv_back_btn = rootView.findViewById(R.id.iv_back_btn);
        ImageView iv_ses = rootView.findViewById(R.id.iv_ses);
        ImageView iv_titresim = rootView.findViewById(R.id.iv_titresim);
        tvZikir = rootView.findViewById(R.id.tv_zikir);
        TextView tv_tab_1 = rootView.findViewById(R.id.tv_tab_1);
        TextView tv_tab_2 = rootView.findViewById(R.id.tv_tab_2);
        TextView tv_tab_3 = rootView.findViewById(R.id.tv_tab_3);

        TextView tv_current_zikir = rootView.findViewById(R.id.tv_current_zikir);
        TextView tv_max_zikir = rootView.findViewById(R.id.tv_max_zikir);
        NeumorphCardView neo1 = (NeumorphCardView) rootView.findViewById(R.id.neo1);
        NeumorphCardView neo2 = (NeumorphCardView) rootView.findViewById(R.id.neo2);
        NeumorphCardView neo3 = (NeumorphCardView) rootView.findViewById(R.id.neo3);
        progressIndicator = (CircularProgressIndicator) rootView.findViewById(R.id.cpb_sayac);
        // With a target, the ring's maximum is that number. Without one, it is the current count
        // plus 10, as in ZikirmatikFragment.
        double max;
        // For example, target "33" gives a maximum of 33, while no target with count "5" gives 5 +
        // 10 = 15. A non-numeric target or count throws NumberFormatException.
        if (zikirData.target != null) {
            max = Integer.parseInt(zikirData.target);
        } else
            max = Double.parseDouble(zikirData.count) + 10;
        progressIndicator.setMaxProgress(max);
        progressIndicator.setCurrentProgress(Double.parseDouble(zikirData.count));
        tv_current_zikir.setText(zikirData.count);
        tv_max_zikir.setText(zikirData.target);
        tvTur = rootView.findViewById(R.id.tv_tur);
        TextView tv_katilimci_sayisi = rootView.findViewById(R.id.tv_katilimci_sayisi);
        Button btn_okudum = rootView.findViewById(R.id.btn_okudum);

        ImageView iv_tab_1 = rootView.findViewById(R.id.iv_tab_1);
        ImageView iv_tab_2 = rootView.findViewById(R.id.iv_tab_2);
        ImageView iv_tab_3 = rootView.findViewById(R.id.iv_tab_3);

        viewPager = rootView.findViewById(R.id.vp_page);

        sesEnabled = ((SharedPreferences) ErrorReporter.getInstance(rootView.getContext()).preferences).getBoolean("zikir_ses", true);
        titresimEnabled = ((SharedPreferences) ErrorReporter.getInstance(rootView.getContext()).preferences).getBoolean("zikir_titresim", true);


        tvZikir.setText(zikirData.text);
        tv_katilimci_sayisi.setText(zikirData.participantCount + "");
        tvTur.setText(zikirData.tur);
        FrameLayout fl_add = rootView.findViewById(R.id.fl_add);
        if (sesEnabled)
            iv_ses.setImageDrawable(getResources().getDrawable(R.drawable.ayeni88));
        else
            iv_ses.setImageDrawable(getResources().getDrawable(R.drawable.ayeni96));
        if (titresimEnabled)
            iv_titresim.setImageDrawable(getResources().getDrawable(R.drawable.ayeni89));
        else
            iv_titresim.setImageDrawable(getResources().getDrawable(R.drawable.ayeni97));

        // Each tab listener gets the same three cards and labels plus its own position, 0 to 2.
        // The page change listener below gets the same set, so taps and swipes act on the same
        // views.
        tv_tab_1.setOnClickListener(new TabSelectListener(this, neo1, neo2, neo3, tv_tab_1, tv_tab_2, tv_tab_3, 0));
        tv_tab_2.setOnClickListener(new TabSelectListener(this, neo1, neo2, neo3, tv_tab_1, tv_tab_2, tv_tab_3, 1));
        tv_tab_3.setOnClickListener(new TabSelectListener(this, neo1, neo2, neo3, tv_tab_1, tv_tab_2, tv_tab_3, 2));

        iv_back_btn.setOnClickListener(new NavigationClickListener(this, 10));
        // Action 0 is given the sound icon and action 1 the vibration icon.
        iv_ses.setOnClickListener(new ToggleSettingClickListener(this, iv_ses, 0));
        iv_titresim.setOnClickListener(new ToggleSettingClickListener(this, iv_titresim, 1));

        FirebaseFirestore database = (FirebaseFirestore) FirebaseHolder.getInstance().firestore;
        // Listens to every document under Users for this zikir, so the participant count updates
        // live. The listener is removed in onDestroyView.
        CollectionReference users = database.collection("Zikirs").document(zikirData.docId).collection("Users");
        usersRegistration = users.addSnapshotListener(new CompletedCountListener(this, tv_katilimci_sayisi));

        // A second listener watches the single zikir document under icerik and is given the
        // current and target count views.
        DocumentReference docRef = database.collection("Zikirs").document(zikirData.docId).collection("icerik").document("zikir");
        docRegistration = docRef.addSnapshotListener(new PrayerStatusListener(this, tv_current_zikir, tv_max_zikir));
        // The read button uses action 1 and the add frame action 0. Both share the sound player,
        // the vibrator and the count views.
        btn_okudum.setOnClickListener(new ZikirActionClickListener(this, ses_okudum, vibrator, tv_current_zikir, tv_max_zikir, 1));
        fl_add.setOnClickListener(new ZikirActionClickListener(this, ses_okudum, vibrator, tv_current_zikir, tv_max_zikir, 0));
        // The pager adapter is built with this fragment and mode 1.
        SelsatorPagerAdapter adapter = new SelsatorPagerAdapter(this, rootView.getContext(), 1);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ZikirPageChangeListener(this, neo1, neo2, neo3, tv_tab_1, tv_tab_2, tv_tab_3));

        LinearLayout ll_admob = rootView.findViewById(R.id.ll_admob);
        // When ads are hidden, AdVisibilityUtils sets the banner container to INVISIBLE instead of
        // loading a banner.
        if (!AdVisibilityUtils.shouldHideAds(rootView)) {
            AdManager.getInstance(rootView.getContext()).loadBannerAd(rootView.getContext(), AdSize.BANNER, ll_admob);
        } else
            AdVisibilityUtils.setAdVisibility(rootView, ll_admob, View.INVISIBLE);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each handle is nulled after removal, so a repeated onDestroyView does not remove or
        // release anything twice.
        if (usersRegistration != null) {
            usersRegistration.remove();
            usersRegistration = null;
        }
        if (docRegistration != null) {
            docRegistration.remove();
            docRegistration = null;
        }
        if (sesPlayer != null) {
            sesPlayer.release();
            sesPlayer = null;
        }
    }

    /**
     * Empty constructor for framework re-creation. A fragment rebuilt this way reads zikirData back
     * from its arguments in onCreate.
     */
    public ZikirFragment() {
    }
}
