/*
 * Dispatches clicks from the main screen using an integer type fixed at construction. When an
 * owner is set, type 0 stores in SharedPreferences that the notice was shown and hides the panel,
 * and type 1 opens the permission screen. Otherwise type 0 selects today's Vakit entry from
 * AppState and opens KiblePusulaActivity with its getKibleAcisi value. Type 1 opens the premium
 * screen only when online, and any other type hides the target LinearLayout.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanrevio.ezanvaktipro.activity.KiblePusulaActivity;
import com.lanrevio.ezanvaktipro.activity.MainActivity;
import com.lanrevio.ezanvaktipro.activity.PremiumUyelikActivity;
import com.lanrevio.ezanvaktipro.activity.Vakit;
import com.lanrevio.ezanvaktipro.activity.VakitlerFragment;
import com.lanrevio.ezanvaktipro.activity.permission;
import com.lanrevio.ezanvaktipro.alarm.R;

import state.AppState;
import app.ui.AppResources;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Generic click listener for MainActivity UI elements
 */
public final class MainClickListener implements View.OnClickListener {

    /**
     * Holds a MainActivity or a LinearLayout depending on type; onClick casts it, so a mismatched
     * pairing throws ClassCastException.
     */
    public final KeyEvent.Callback target;
    public final int type;
    /**
     * Set only by the notice panel of the home tab: SharedPreferences for 0, VakitlerFragment for 1.
     */
    public final Object owner;
   
    /**
     * Use this form without an owner: types 0 and 1 need a MainActivity target, and other types
     * need a LinearLayout.
     */
    public MainClickListener(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
        this.owner = null;
    }

    /**
     * Notice-panel form; the non-null owner sends onClick into the panel branch, and the
     * MainActivity cases are never reached.
     */
    public MainClickListener(Object owner, LinearLayout panel, int type) {
        this.type = type;
        this.target = panel;
        this.owner = owner;
    }
  
    @Override
    public void onClick(View view) {
        if (owner != null) {
            // Notice panel: 0 hides it for good, 1 opens the permission screen
            if (type == 0) {
                ((SharedPreferences) owner).edit().putBoolean("anamenu_uyari_shown", true).apply();
                ((LinearLayout) target).setVisibility(View.GONE);
            } else {
                ((VakitlerFragment) owner).startActivity(new Intent(((VakitlerFragment) owner).getActivity(), permission.class));
            }
            return;
        }
        switch (type) {
            case 0: // Qibla card
                android.content.Intent intent;
                
                ((MainActivity) target).applyLanguageAndCardShapes(((MainActivity) target).qiblaCard);

                List<Vakit> vakits = AppState.vakitler;

                // Matching below is exact string equality, so this pattern must produce the same
                // text as getMiladiTarihKisa: two-digit day and month, four-digit year, dot
                // separated.
                SimpleDateFormat formatDateMiliKisa = new SimpleDateFormat("dd.MM.yyyy");
                String dateToday = formatDateMiliKisa.format(new Date(System.currentTimeMillis()));

                // Find today's entry; none found leaves the selection empty
                Vakit todayVakit = null;
                // The loop keeps the first entry for today, so later duplicates are ignored; an
                // empty list leaves todayVakit null.
                for (int i = 0; i < vakits.size(); i++) {
                    if (dateToday.equals(vakits.get(i).getMiladiTarihKisa())) {
                        todayVakit = vakits.get(i);
                        break;
                    }
                }
                ((MainActivity) target).selectedVakit = todayVakit;

                // With no entry for today, or an entry without an angle, nothing is opened; the
                // click then only updates the cards and the selection.
                if (((MainActivity) target).selectedVakit != null && ((MainActivity) target).selectedVakit.getKibleAcisi() != null) {
                    intent = new Intent(((MainActivity) target).mainActivity, KiblePusulaActivity.class);
                    intent.putExtra("myTownKibleAcisi", ((MainActivity) target).selectedVakit.getKibleAcisi());
                    ((MainActivity) target).startActivity(intent);
                }
                break;
                
            case 1: // Premium details
                // When offline, a toast with duration 1 (Toast.LENGTH_LONG) shows the localized
                // message instead of opening the screen.
                if (AppResources.getInstance(((MainActivity) target).mainActivity).isOnline()) {
                    ((MainActivity) target).startActivity(new android.content.Intent(((MainActivity) target).mainActivity, PremiumUyelikActivity.class));
                } else {
                    Toast.makeText(((MainActivity) target).mainActivity, AppResources.getInstance(((MainActivity) target).mainActivity).getLocalizedString(R.string.toast_bengin_3), 1).show();
                }
                break;
                
            // 8 is View.GONE, so the view also stops taking space in the layout.
            default: // Hide the view
                ((LinearLayout) target).setVisibility(8);
                break;
        }
    }
}
