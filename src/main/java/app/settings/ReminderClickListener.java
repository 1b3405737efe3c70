/*
 * Routes clicks on the notification settings screen by a fixed kind. Most kinds open the
 * fragment's sound picker with a numeric code. Kind 7 goes back. Kind 12 and above open a minute
 * popup tied to one duration label and one prayer-time key.
 */
package app.settings;

import android.view.View;

/**
 * Each clickable view gets its own instance. Kinds do not map to codes in order: kind 0 opens code
 * 2, and kind 6 opens code 3.
 */
public final class ReminderClickListener implements View.OnClickListener {
    public final int kind;
    public final NotificationSettingsFragment owner;

    public ReminderClickListener(NotificationSettingsFragment notificationSettingsFragment, int kind) {
        this.kind = kind;
        this.owner = notificationSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        NotificationSettingsFragment notificationSettingsFragment = this.owner;
        // Kinds 0 to 6 and 8 to 11 use the sound codes 2, 1, 4, 6, 8, 10, 3, 5, 7, 9, 11. Each
        // code from 1 to 11 is used exactly once.
        switch (this.kind) {
            case 0:
                NotificationSettingsFragment.openSoundSelect(notificationSettingsFragment, 2);
                return;
            case 1:
                NotificationSettingsFragment.openSoundSelect(notificationSettingsFragment, 1);
                return;
            case 2:
                NotificationSettingsFragment.openSoundSelect(notificationSettingsFragment, 4);
                return;
            case 3:
                NotificationSettingsFragment.openSoundSelect(notificationSettingsFragment, 6);
                return;
            case 4:
                NotificationSettingsFragment.openSoundSelect(notificationSettingsFragment, 8);
                return;
            case 5:
                NotificationSettingsFragment.openSoundSelect(notificationSettingsFragment, 10);
                return;
            case 6:
                NotificationSettingsFragment.openSoundSelect(notificationSettingsFragment, 3);
                return;
            // Kind 7 is the back control and goes through the host activity's back handling.
            // getActivity() returns null once the fragment is detached from its activity.
            case 7:
                notificationSettingsFragment.getActivity().onBackPressed();
                return;
            case 8:
                NotificationSettingsFragment.openSoundSelect(notificationSettingsFragment, 5);
                return;
            case 9:
                NotificationSettingsFragment.openSoundSelect(notificationSettingsFragment, 7);
                return;
            case 10:
                NotificationSettingsFragment.openSoundSelect(notificationSettingsFragment, 9);
                return;
            case 11:
                NotificationSettingsFragment.openSoundSelect(notificationSettingsFragment, 11);
                return;
            // Kinds 12 to 16 and the default each pass a different label and key, so all six
            // popups share one method.
            case 12:
                NotificationSettingsFragment.showMinutePopup(notificationSettingsFragment, notificationSettingsFragment.sunriseDurationText, "gunes");
                return;
            case 13:
                NotificationSettingsFragment.showMinutePopup(notificationSettingsFragment, notificationSettingsFragment.imsakDurationText, "imsak");
                return;
            case 14:
                NotificationSettingsFragment.showMinutePopup(notificationSettingsFragment, notificationSettingsFragment.noonDurationText, "ogle");
                return;
            case 15:
                NotificationSettingsFragment.showMinutePopup(notificationSettingsFragment, notificationSettingsFragment.afternoonDurationText, "ikindi");
                return;
            case 16:
                NotificationSettingsFragment.showMinutePopup(notificationSettingsFragment, notificationSettingsFragment.eveningDurationText, "aksam");
                return;
            // Kind 17, and any other value outside 0 to 16, opens the yatsi popup.
            default:
                NotificationSettingsFragment.showMinutePopup(notificationSettingsFragment, notificationSettingsFragment.nightDurationText, "yatsi");
                return;
        }
    }
}
