/*
 * Handles a PopupMenu choice by writing the item's title into the given TextView. For kinds 27 and
 * 29 it also stores the chosen value in SettingDB under key; any other kind only changes the text.
 * Returning true marks the click as handled.
 */
package listeners;

import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.lanrevio.ezanvaktipro.activity.SettingDB;

import alarm.vakit.VakitAlarmScheduler;
import app.ui.AlarmSettingsFragment;
import app.settings.NotificationSettingsFragment;

/**
 * Item click of the popup_dakika menu (items start with their number: 1 is one hour, the others
 * minutes). Kind 27 (first-run alarm settings) shows the choice and saves it under the key; that
 * screen arms the alarms on confirm. Kind 29 (notification settings) also re-arms the alarms.
 */
public final class LanguageSelector implements PopupMenu.OnMenuItemClickListener {
    public final Object owner;
    public final TextView view;
    public final String key;
    public final int kind;

    public LanguageSelector(Object owner, TextView view, String key, int kind) {
        this.owner = owner;
        this.view = view;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        String title = item.getTitle().toString();
        view.setText(title);
        if (kind == 27) {
            AlarmSettingsFragment fragment = (AlarmSettingsFragment) owner;
            SettingDB.getInstance(fragment.rootView.getContext()).duzenle(key, AlarmSettingsFragment.toMinuteOption(fragment, title));
        }
        if (kind == 29) {
            NotificationSettingsFragment fragment = (NotificationSettingsFragment) owner;
            // Takes the first two characters and trims them: a title "15 ..." gives 15 and "5 ..."
            // gives 5. A title shorter than two characters, or one not starting with digits,
            // throws.
            int minutes = Integer.parseInt(title.substring(0, 2).trim());
            SettingDB.getInstance(fragment.root.getContext()).duzenle(key, minutes);
            // Alarms are re-armed right after the save, so they follow the new value at once.
            VakitAlarmScheduler.getInstance(fragment.root.getContext()).setAlarms();
        }
        return true;
    }
}
