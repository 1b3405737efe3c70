/*
 * When the playback it listens to completes, plays a second raw sound if the is_ezan_duasi setting
 * equals 1 (default 0). The new MediaPlayer replaces the activity's mediaPlayer field, and it
 * starts only when getRingerModeCode returns 3.
 */
package app.ui;

import android.media.MediaPlayer;

import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.activity.VaktindeActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

public final class EzanDuasiCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VaktindeActivity activity;

    public EzanDuasiCompletionListener(VaktindeActivity vaktindeActivity) {
        this.activity = vaktindeActivity;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        VaktindeActivity vaktindeActivity = this.activity;
        if (SettingDB.getInstance(vaktindeActivity.mainActivity).getSetting("is_ezan_duasi", 0).getValue_int() == 1) {
            MediaPlayer create = MediaPlayer.create(vaktindeActivity.mainActivity, R.raw.ezan_duasi);
            vaktindeActivity.mediaPlayer = create;
            // MediaPlayer.create can return null, so that is checked before starting.
            if (create != null && vaktindeActivity.getRingerModeCode() == 3) {
                vaktindeActivity.mediaPlayer.start();
            }
        }
    }
}
