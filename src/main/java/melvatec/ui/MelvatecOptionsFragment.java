package melvatec.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecAyet;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecSound;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import app.ui.AppResources;

import app.quran.QuranPageAdapter;
import app.quran.QuranVerseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Melvatec secenekler dialogu Fragmenti
 */
public class MelvatecOptionsFragment extends DialogFragment {

    /**
     * Set in onCreateView. The button listeners and isOnline read its context, so none of them may
     * run before the view exists.
     */
    public View rootView;

    public MelvatecAyet ayet;
    public MelvatecSound sound;
    /**
     * Read through ViewModeUtils.ordinal. 0 highlights via progressCallback, 1 via stopCallback, 2
     * via queueCallback.
     */
    public int mode;
    public int translationIndex;
    public QuranVerseAdapter progressCallback;
    public QuranPageAdapter queueCallback;
    public QuranPageAdapter stopCallback;
    /**
     * A list of lists. ShareListener reads meals.get(i).get(translationIndex), so every inner list
     * needs more than translationIndex entries.
     */
    public List meals;
    /**
     * Created in onCreateView and reused for every play tap on button 3 (action 2).
     */
    public MediaPlayer player;

    /**
     * Leaves every field unset. A dialog the system re-creates through it has no ayet, and
     * onCreateView closes it.
     */
    public MelvatecOptionsFragment() {
    }

    /**
     * Parametreli Constructor
     *
     * @param mode             Ayetin vurgulanacagi listeyi secer
     * @param ayet             Ayet objesi
     * @param meals            Mealler listesi
     * @param sound            Okuyucu ses bilgisi
     * @param stopCallback     Ayet listesi adaptoru
     * @param translationIndex Ayetin listedeki sirasi
     */
    public MelvatecOptionsFragment(int mode, MelvatecAyet ayet, ArrayList meals, MelvatecSound sound, QuranPageAdapter stopCallback, int translationIndex) {
        // Sets only stopCallback; the other two adapters stay null, so mode must select ordinal 1.
        this.mode = mode;
        this.ayet = ayet;
        this.sound = sound;
        this.stopCallback = stopCallback;
        this.translationIndex = translationIndex;
        this.meals = meals;
    }

    /**
     * Parametreli Constructor
     *
     * @param mode             Ayetin vurgulanacagi listeyi secer
     * @param ayet             Ayet objesi
     * @param meals            Mealler listesi
     * @param sound            Okuyucu ses bilgisi
     * @param translationIndex Ayetin listedeki sirasi
     * @param progressCallback Ayet listesi adaptoru
     */
    public MelvatecOptionsFragment(int mode, MelvatecAyet ayet, ArrayList meals, MelvatecSound sound, int translationIndex, QuranVerseAdapter progressCallback) {
        // The last two constructors differ only in adapter type, and that type picks the overload.
        // This one sets only progressCallback.
        this.mode = mode;
        this.ayet = ayet;
        this.sound = sound;
        this.progressCallback = progressCallback;
        this.translationIndex = translationIndex;
        this.meals = meals;
    }

    /**
     * Parametreli Constructor
     *
     * @param mode             Ayetin vurgulanacagi listeyi secer
     * @param ayet             Ayet objesi
     * @param meals            Mealler listesi
     * @param sound            Okuyucu ses bilgisi
     * @param translationIndex Ayetin listedeki sirasi
     * @param queueCallback    Ayet listesi adaptoru
     */
    public MelvatecOptionsFragment(int mode, MelvatecAyet ayet, ArrayList meals, MelvatecSound sound, int translationIndex, QuranPageAdapter queueCallback) {
        // Sets only queueCallback, so mode must select ordinal 2 for highlighting to reach it.
        this.mode = mode;
        this.ayet = ayet;
        this.sound = sound;
        this.queueCallback = queueCallback;
        this.translationIndex = translationIndex;
        this.meals = meals;
    }

    /**
     * Dialogun Arayuzunu olusturur
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_melvatec_secenekler, container, false);

        TextView tv_sure = (TextView) rootView.findViewById(R.id.tv_sure);
        LinearLayout ll_btn_1 = (LinearLayout) rootView.findViewById(R.id.ll_btn_1);
        LinearLayout ll_btn_2 = (LinearLayout) rootView.findViewById(R.id.ll_btn_2);
        LinearLayout ll_btn_3 = (LinearLayout) rootView.findViewById(R.id.ll_btn_3);
        LinearLayout ll_btn_4 = (LinearLayout) rootView.findViewById(R.id.ll_btn_4);
        LinearLayout ll_btn_5 = (LinearLayout) rootView.findViewById(R.id.ll_btn_5);
        LinearLayout ll_btn_6 = (LinearLayout) rootView.findViewById(R.id.ll_btn_6);

        if (ayet == null) {
            dismiss();
            return rootView;
        }
        player = new MediaPlayer();
        Gson gson = new Gson();
        // The whole raw verse JSON is parsed on every view creation. The list is handed to button
        // 5's listener, which filters it by surah.
        List ayetler = (List) gson.fromJson(AppResources.getInstance(rootView.getContext()).readStream(rootView.getContext().getResources().openRawResource(R.raw.melvatec)), TypeToken.getParameterized(List.class, MelvatecAyet.class).getType());

        tv_sure.setText(ayet.getSureAdi() + " " + ayet.getAyetno() + ". Ayet");

        ll_btn_1.setOnClickListener(new MelvatecButtonListener(this, 0));
        ll_btn_2.setOnClickListener(new MelvatecButtonListener(this, 1));
        ll_btn_3.setOnClickListener(new MelvatecButtonListener(this, 2));
        ll_btn_4.setOnClickListener(new MelvatecButtonListener(this, 3));
        ll_btn_5.setOnClickListener(new SurahDownloadClickListener(this, ayetler));
        // Button 6 passes 4, which falls to the default branch and opens the share dialog.
        ll_btn_6.setOnClickListener(new MelvatecButtonListener(this, 4));

        return rootView;
    }

    public static boolean isOnline(MelvatecOptionsFragment fragment) {
        ConnectivityManager cm = (ConnectivityManager) fragment.rootView.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no active network. The active network info is fetched anew
        // for each of the three checks.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Dialog pencere boyutunu ayarlar
     */
    @Override
    public final void onStart() {
        super.onStart();
        // Width fills the screen and height follows the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
