/*
 * Counter screen for one zikir. The model comes through the one-argument constructor and must be
 * set before the view is created, because onCreateView reads it at once. onCreateView inflates the
 * layout, loads the sound and vibration settings from shared preferences, and fills the progress
 * ring and texts from the model. It then hands itself to the listener classes, which read and
 * write its public fields directly. The sound player created here is shared by both count
 * listeners and is released when the view is destroyed.
 */
package app.ui.zikir;

import android.annotation.SuppressLint;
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

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.Zikir;

import java.text.SimpleDateFormat;

import soup.neumorphism.NeumorphCardView;

import app.selsator.SelsatorPagerAdapter;
import app.dua.PagerPageChangeListener;
import app.quran.ui.NavigationClickListener;
import ads.AdManager;
import com.google.android.gms.ads.AdSize;
import util.AdVisibilityUtils;
import app.prefs.ErrorReporter;

public class ZikirmatikFragment extends Fragment {
    /**
     * This mutable model is shared with the listeners. They change it in place and save it, so the
     * fragment always shows the latest in-memory values.
     */
    public Zikir zikir;
    public View rootView;
    public TextView zikirText, currentCountText, maxCountText, typeText, tab1Text, tab2Text, tab3Text;
    public ViewPager viewPager;
    public CircularProgressIndicator progressIndicator;
    /**
     * The timestamp pattern is hours, minutes and seconds, then a slash, then day.month.year. It
     * is used by the listeners when a round rolls over or is reset.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss / dd.MM.yyyy");

    /**
     * Cached copies of the zikir_ses and zikir_titresim preferences. ZikirCountListener reads them
     * on every tap, and ZikirToggleListener updates them along with the stored values.
     */
    public boolean soundEnabled, vibrationEnabled;
    private MediaPlayer soundPlayer;

    /**
     * This constructor leaves zikir null. Since onCreateView dereferences zikir, the model must be
     * provided before the view is created.
     */
    public ZikirmatikFragment() {
    }

    /**
     * The lint suppression covers the lint check against fragment constructors that take
     * arguments.
     */
    @SuppressLint("ValidFragment")
    public ZikirmatikFragment(Zikir zikir) {
        this.zikir = zikir;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_zikirmatik_child, container, false);
        // MediaPlayer.create returns an already prepared player, so the listeners can call start
        // directly. It returns null if creation fails.
        MediaPlayer mp = MediaPlayer.create(rootView.getContext(), R.raw.zikir_sesi);
        soundPlayer = mp;
        // The vibrator is fetched once and passed to both count listeners.
        Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        ImageView backButton = rootView.findViewById(R.id.iv_back_btn);
        ImageView clearButton = rootView.findViewById(R.id.iv_clear);
        ImageView soundButton = rootView.findViewById(R.id.iv_ses);
        ImageView vibButton = rootView.findViewById(R.id.iv_titresim);
        FrameLayout addButton = rootView.findViewById(R.id.fl_add);
        zikirText = rootView.findViewById(R.id.tv_zikir);
        currentCountText = rootView.findViewById(R.id.tv_current_zikir);
        maxCountText = rootView.findViewById(R.id.tv_max_zikir);
        typeText = rootView.findViewById(R.id.tv_tur);
        tab1Text = (TextView) rootView.findViewById(R.id.tv_tab_1);
        tab2Text = (TextView) rootView.findViewById(R.id.tv_tab_2);
        tab3Text = (TextView) rootView.findViewById(R.id.tv_tab_3);
        NeumorphCardView card1 = rootView.findViewById(R.id.neo1);
        NeumorphCardView card2 = rootView.findViewById(R.id.neo2);
        NeumorphCardView card3 = rootView.findViewById(R.id.neo3);
        Button zikirOkuButton = rootView.findViewById(R.id.btn_okudum);
        viewPager = rootView.findViewById(R.id.vp_page);

        progressIndicator = rootView.findViewById(R.id.cpb_sayac);
        // Both flags default to true when they have never been stored.
        soundEnabled = ((SharedPreferences) ErrorReporter.getInstance(rootView.getContext()).preferences).getBoolean("zikir_ses", true);
        vibrationEnabled = ((SharedPreferences) ErrorReporter.getInstance(rootView.getContext()).preferences).getBoolean("zikir_titresim", true);

        if (soundEnabled) {
            soundButton.setImageDrawable(getResources().getDrawable(R.drawable.ayeni88));
        } else {
            soundButton.setImageDrawable(getResources().getDrawable(R.drawable.ayeni96));
        }

        if (vibrationEnabled) {
            vibButton.setImageDrawable(getResources().getDrawable(R.drawable.ayeni89));
        } else {
            vibButton.setImageDrawable(getResources().getDrawable(R.drawable.ayeni97));
        }

        // Without a target, the ring's maximum falls back to the current count plus 10, so a count
        // of 25 gives 35.
        if (zikir.getZikirSayisi() != null)
            progressIndicator.setMaxProgress(Integer.valueOf(zikir.getZikirSayisi()));
        else
            progressIndicator.setMaxProgress(zikir.getCurrentSayi() + 10);

        progressIndicator.setCurrentProgress(zikir.getCurrentSayi());

        zikirText.setText(zikir.getZikirAdi());

        currentCountText.setText(zikir.getCurrentSayi() + "");
        // A null target leaves this text empty, since setText treats null as empty text.
        maxCountText.setText(zikir.getZikirSayisi());
        // The round is shown padded to two digits, so round 3 reads 03.
        typeText.setText(formatTwoDigits(zikir.getTur()));

        // The clear image gets code 0, which opens the popup menu. The reset and delete actions
        // are reached from that menu.
        clearButton.setOnClickListener(new ZikirToggleListener(this, clearButton, 0));
        tab1Text.setOnClickListener(new ZikirTabListener(this, card1, card2, card3, 0));
        tab2Text.setOnClickListener(new ZikirTabListener(this, card1, card2, card3, 1));
        tab3Text.setOnClickListener(new ZikirTabListener(this, card1, card2, card3, 2));
        backButton.setOnClickListener(new NavigationClickListener(this, 12));
        soundButton.setOnClickListener(new ZikirToggleListener(this, soundButton, 1));
        vibButton.setOnClickListener(new ZikirToggleListener(this, vibButton, 2));
        // The okudum button and the add frame both count. Code 0 vibrates for 100 ms on reaching
        // the target and code 1 for 500 ms.
        zikirOkuButton.setOnClickListener(new ZikirCountListener(this, mp, v, 0));
        addButton.setOnClickListener(new ZikirCountListener(this, mp, v, 1));
        SelsatorPagerAdapter adapter = new SelsatorPagerAdapter(this, rootView.getContext(), 2);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PagerPageChangeListener(this, card1, card2, card3, 1));


        LinearLayout admobLayout = rootView.findViewById(R.id.ll_admob);
        // The banner loads only when the user is not ad-free; otherwise its layout is hidden as
        // INVISIBLE.
        if(!AdVisibilityUtils.isAdFree(rootView)) AdManager.getInstance(rootView.getContext()).loadAd(rootView.getContext(), AdSize.BANNER, admobLayout);
        else
            AdVisibilityUtils.setAdLayoutVisibility(rootView,admobLayout, View.INVISIBLE);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new player is made in each onCreateView, so it is released with the view. Setting the
        // field to null makes a repeated call do nothing.
        if (soundPlayer != null) {
            soundPlayer.release();
            soundPlayer = null;
        }
    }

    // Pads single-digit values with a leading zero
    public static String formatTwoDigits(int value) {
        // Only one-character strings are padded. For example, 7 gives 07 and 12 stays 12, while -5
        // stays -5 because its text already has two characters.
        String formatted = String.valueOf(value).length() == 1 ? "0" + value : value + "";
        return formatted;
    }
}
