/*
 * Shows a full-screen dialog of nine theme rows, each wired to a ThemeClickListener that applies
 * its theme to the MelvatecPageFragment given at construction. Without that target, the dialog
 * dismisses itself as soon as its view is created. When it starts, it stretches its window over
 * the whole screen and clears the window background.
 */
package app.tabs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.lanrevio.ezanvaktipro.alarm.R;

import app.quran.ui.MelvatecPageFragment;

public class ThemesFragment extends DialogFragment {

    /**
     * The target of every theme row. It is set only by the one-argument constructor and read by
     * the listeners at tap time.
     */
    public MelvatecPageFragment themeList;


    /**
     * A recreated dialog comes through this constructor with themeList null, so onCreateView
     * closes it: its theme rows would have no target.
     */
    public ThemesFragment() {

    }

    public ThemesFragment(MelvatecPageFragment themeList) {
        this.themeList = themeList;
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_temalar, viewGroup, false);
        if (themeList == null) {
            dismiss();
            // The view is returned without any listeners, so no row can reach the null themeList
            // before the dismissal takes effect.
            return rootView;
        }
        LinearLayout layMode1 = rootView.findViewById(R.id.ll_mod_1);
        LinearLayout layMode2 = rootView.findViewById(R.id.ll_mod_2);
        LinearLayout layMode3 = rootView.findViewById(R.id.ll_mod_3);
        LinearLayout layMode4 = rootView.findViewById(R.id.ll_mod_4);
        LinearLayout layMode5 = rootView.findViewById(R.id.ll_mod_5);
        LinearLayout layMode6 = rootView.findViewById(R.id.ll_mod_6);
        LinearLayout layMode7 = rootView.findViewById(R.id.ll_mod_7);
        LinearLayout layMode8 = rootView.findViewById(R.id.ll_mod_8);
        LinearLayout layMode9 = rootView.findViewById(R.id.ll_mod_9);
        // Row ll_mod_k gets index k-1, so ll_mod_5 gets index 4 and applies theme 5.
        layMode1.setOnClickListener(new ThemeClickListener(this,0));
        layMode2.setOnClickListener(new ThemeClickListener(this,1));
        layMode3.setOnClickListener(new ThemeClickListener(this,2));
        layMode4.setOnClickListener(new ThemeClickListener(this,3));
        layMode5.setOnClickListener(new ThemeClickListener(this,4));
        layMode6.setOnClickListener(new ThemeClickListener(this,5));
        layMode7.setOnClickListener(new ThemeClickListener(this,6));
        layMode8.setOnClickListener(new ThemeClickListener(this,7));
        layMode9.setOnClickListener(new ThemeClickListener(this,8));
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, after super.onStart has shown the dialog, and repeated on every start.
        // Both dimensions match the parent, so the window fills the screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // An alpha of 00 makes the window background fully transparent, so only the layout's own
        // backgrounds are drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }
}
