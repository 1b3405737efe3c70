/*
 * Builds the reading settings screen. It has three button groups for script, font and reciter, a
 * slider for Arabic text size, two checkboxes, back and translation buttons, and a banner ad for
 * users who are not premium. onCreateView first reads the saved settings and pushes them into the
 * widgets. Only after that are the listeners attached, so the restore step cannot reach them. The
 * public fields hold state shared with the listener objects, which receive this fragment. For
 * example, MediaCompletionListener clears mediaPlayer when playback finishes.
 */
package app.quran.ui;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.llollox.CompoundButtonGroup;

import ads.AdManager;

import com.google.android.gms.ads.AdSize;

import app.ui.MultiClickListener;

import callbacks.CompassCallback;
import app.dispatch2.FontGroupListener;

import androidx.core.content.res.ResourcesCompat;

import helpers.FragmentHelper;

import listeners.FontSizeSeekListener;

public class MelvatecStartFragment extends Fragment {

    /**
     * This index is used for a button group when nothing has been stored for it.
     */
    public static final int DEFAULT_INDEX = 0;

    public View rootView;

    public TextView arabicView;
    public TextView meaningView;


    /**
     * This is 0 until onCreateView sets it from the slider's progress.
     */
    public float arabicSize = 0.0f;

    public int yaziPosition;
    public int fontPosition;
    public int hafizPosition;

    /**
     * MediaCompletionListener releases this player and sets the field to null when playback ends.
     */
    public MediaPlayer mediaPlayer;


    /**
     * Maps button positions 0 to 7 onto eight font resources. Any other index falls through the
     * switch and leaves the typeface unchanged.
     */
    public void applyFontIndex(int index) {
        switch (index) {
            case 0: applyFontResource(R.font.font1); break;
            case 1: applyFontResource(R.font.font2); break;
            case 2: applyFontResource(R.font.font3); break;
            case 3: applyFontResource(R.font.font4); break;
            case 4: applyFontResource(R.font.font5); break;
            case 5: applyFontResource(R.font.font6); break;
            case 6: applyFontResource(R.font.font7); break;
            case 7: applyFontResource(R.font.font8); break;
        }
    }

    /**
     * Depends on rootView and arabicView, so it works only after onCreateView has assigned them.
     * Only the Arabic view receives the font.
     */
    public void applyFontResource(int resId) {
        Typeface font = ResourcesCompat.getFont(rootView.getContext(), resId);
        arabicView.setTypeface(font);
    }

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView= inflater.inflate(R.layout.fragment_melvatec_start, container, false);
        Button meallerButton = rootView.findViewById(R.id.btn_meal_fazla);

        ImageView backActionView=(ImageView)rootView.findViewById(R.id.iv_back_btn);

        // Action 0 of ActionClickListener calls the host activity's onBackPressed.
        backActionView.setOnClickListener(new ActionClickListener(this,0));

        CompoundButtonGroup cbgYazis=(CompoundButtonGroup)rootView.findViewById(R.id.cbg_yazis);
        CompoundButtonGroup cbgFontlar=(CompoundButtonGroup)rootView.findViewById(R.id.cbg_fonts);
        CompoundButtonGroup cbgHafizlar=(CompoundButtonGroup)rootView.findViewById(R.id.cbg_hafiz);


        SeekBar seekBar=(SeekBar) rootView.findViewById(R.id.sb_font_size_arapca);
        arabicView=(TextView)rootView.findViewById(R.id.tvj_bismil);
        meaningView=(TextView)rootView.findViewById(R.id.tv_bismil);
        CheckBox cbMela=(CheckBox)rootView.findViewById(R.id.cb_1);
        CheckBox cbOkunusu=(CheckBox)rootView.findViewById(R.id.cb_2);

        Button btnOnayla=(Button)rootView.findViewById(R.id.btn_onayla);





        //Eğer butonlardan bazıları seçili olarak kaydedilmişse ilk verilerini alıp kaydedilen seçimle donatıyoruz
        yaziPosition = FragmentHelper.getSettingInt(rootView, "melvatec_yazi", DEFAULT_INDEX);
        fontPosition = FragmentHelper.getSettingInt(rootView, "melvatec_font", DEFAULT_INDEX);
        hafizPosition = FragmentHelper.getSettingInt(rootView, "melvatec_hafiz", DEFAULT_INDEX);

        cbgYazis.setCheckedPosition(yaziPosition);
        cbgFontlar.setCheckedPosition(fontPosition);
        cbgHafizlar.setCheckedPosition(hafizPosition);

        // The saved font is applied directly here because the font group's listener is not
        // attached yet.
        applyFontIndex(fontPosition);








            // The maximum and the default are both 20. With nothing saved, the slider sits at its
            // end and both texts use 20 sp. A saved value of 14 would set both views to 14 sp.
            seekBar.setMax(20);
        seekBar.setProgress(SettingDB.getInstance(rootView.getContext()).getSetting("melvatec_size_arapca", 20).getValue_int());
        arabicView.setTextSize(seekBar.getProgress());
        meaningView.setTextSize(seekBar.getProgress());
        arabicSize=seekBar.getProgress();




            // Only a stored value of 1 checks the box. A value of 0, or any other value, leaves it
            // unchecked.
            int mela=FragmentHelper.getSettingInt(rootView, "melvatec_mael", 0);
            cbMela.setChecked(mela==1);
        int okunusu=FragmentHelper.getSettingInt(rootView, "melvatec_okunusu", 0);
        cbOkunusu.setChecked(okunusu==1);



            // Only the script group updates its field inline. The font and reciter groups, the
            // slider and the confirm button go through helper listener classes that are given this
            // fragment.
            cbgYazis.setOnButtonSelectedListener(position -> yaziPosition = position);




        cbgFontlar.setOnButtonSelectedListener(new FontGroupListener(this, 26));
            cbgHafizlar.setOnButtonSelectedListener(new CompassCallback(this, 28));
        seekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(this, 2));
        btnOnayla.setOnClickListener(new MultiClickListener(this, cbMela, cbOkunusu, 2));
        // Action 1 takes ActionClickListener's default branch. That branch removes any earlier
        // dialog tagged "MeallerDialogFragment" and shows a new MealSelectionDialogFragment.
        meallerButton.setOnClickListener(new ActionClickListener(this, 1));

        //admob ekleniyor burda
        LinearLayout adView = rootView.findViewById(R.id.ll_admob);
                boolean isPremiumUser = AdManager.getInstance(getContext()).isPremium();

        // Non-premium users get a banner loaded into the ll_admob container. Premium users get the
        // container set to INVISIBLE, which hides it but keeps its space in the layout.
        if (!isPremiumUser) {
            AdManager.getInstance(getContext());
            AdManager.loadBanner(getContext(), AdSize.BANNER, adView);
        } else {
            AdManager.getInstance(getContext());
            adView.setVisibility(View.INVISIBLE);
        }



        return rootView;
    }
}
