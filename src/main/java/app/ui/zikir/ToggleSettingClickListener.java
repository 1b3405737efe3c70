/*
 * Flips one of two stored on/off settings: zikir_ses for state 0 and zikir_titresim otherwise. It
 * keeps the ZikirFragment's sesEnabled or titresimEnabled field, the SharedPreferences value and
 * the icon in step. The stored preference, not the fragment field, decides the current state, so a
 * stale field cannot make the toggle go the wrong way.
 */
package app.ui.zikir;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.lanrevio.ezanvaktipro.alarm.R;

import app.prefs.ErrorReporter;

public final class ToggleSettingClickListener implements View.OnClickListener {

    public final ZikirFragment owner;
    public final int state;
    public final ImageView icon;

    public ToggleSettingClickListener(ZikirFragment owner, ImageView icon, int state) {
        this.state = state;

        this.owner = owner;
        this.icon = icon;
    }



    @Override
    public final void onClick(View v) {
        switch (state) {
            case 0:
                // The assignment inside the condition first loads the stored value into
                // sesEnabled, defaulting to true when the key is absent, and a true value is then
                // switched off. On first use the key is missing and reads as true, so one click
                // stores false and shows ayeni96.
                if (( owner).sesEnabled = ((SharedPreferences) ErrorReporter.getInstance(v.getContext()).preferences).getBoolean("zikir_ses", true)) {
                    ( owner).sesEnabled= false;
                    ((SharedPreferences.Editor) ErrorReporter.getInstance(v.getContext()).editor).putBoolean("zikir_ses", false);
                    ((SharedPreferences.Editor) ErrorReporter.getInstance(v.getContext()).editor).commit();
                    icon.setImageDrawable(( owner).getResources().getDrawable(R.drawable.ayeni96));
                } else {
                    ( owner).sesEnabled = true;
                    ((SharedPreferences.Editor) ErrorReporter.getInstance(v.getContext()).editor).putBoolean("zikir_ses", true);
                    ((SharedPreferences.Editor) ErrorReporter.getInstance(v.getContext()).editor).commit();
                    icon.setImageDrawable(( owner).getResources().getDrawable(R.drawable.ayeni88));
                }
                break;
            default:
                // Same pattern for zikir_titresim. An absent key reads as true, so the first click
                // stores false and shows ayeni97, and a second click stores true and shows
                // ayeni89.
                if (( owner).titresimEnabled = ((SharedPreferences) ErrorReporter.getInstance(v.getContext()).preferences).getBoolean("zikir_titresim", true)) {
                    ( owner).titresimEnabled = false;
                    ((SharedPreferences.Editor) ErrorReporter.getInstance(v.getContext()).editor).putBoolean("zikir_titresim", false);
                    ((SharedPreferences.Editor) ErrorReporter.getInstance(v.getContext()).editor).commit();
                    icon.setImageDrawable(( owner).getResources().getDrawable(R.drawable.ayeni97));
                } else {
                    ( owner).titresimEnabled = true;
                    ((SharedPreferences.Editor) ErrorReporter.getInstance(v.getContext()).editor).putBoolean("zikir_titresim", true);
                    ((SharedPreferences.Editor) ErrorReporter.getInstance(v.getContext()).editor).commit();
                    icon.setImageDrawable(( owner).getResources().getDrawable(R.drawable.ayeni89));
                }
                break;
        }
    }

}
