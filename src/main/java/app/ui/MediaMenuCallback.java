/*
 * Handles a choice from a multimedia popup menu, with mode choosing the branch. The wallpaper
 * branch records the chosen target on the activity and starts a DownloadTask for the image. The
 * sound branch copies the cached mp3 of the sound into MediaStore, then either shares the new uri
 * or sets it as the default ringtone, notification or alarm sound. target, position and mode are
 * fixed at construction and must match: mode 12 needs a MultimedyaTamekranActivity, and any other
 * mode needs a SoundViewHolder.
 */
package app.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;

import app.content.ui.SoundViewHolder;

import com.lanrevio.ezanvaktipro.activity.MultimedyaTamekranActivity;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.multimedia.MultimediaSoundModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Item callback of the multimedia popup menus. Mode 12 is the wallpaper menu of a
 * MultimedyaTamekranActivity for the image at position; any other mode is the ringtone menu of a
 * SoundViewHolder for the sound at position.
 */
public final class MediaMenuCallback implements MenuBuilder.Callback {
    /**
     * Cast in onMenuItemSelected according to mode; a type that does not match the mode throws
     * ClassCastException there.
     */
    public final Object target;
    /**
     * Index into the activity's images or into the adapter's sounds, depending on mode.
     */
    public final int position;
    public final int mode;

    public MediaMenuCallback(Object target, int position, int mode) {
        this.target = target;
        this.position = position;
        this.mode = mode;
    }

    /**
     * Always returns true, so the menu treats every item as handled, whichever branch ran and
     * whether or not it succeeded.
     */
    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        switch (mode) {
            case 12: {
                MultimedyaTamekranActivity activity = (MultimedyaTamekranActivity) target;
                // DownloadTask kind 0 reads the choice from position: 0 share, 1 home screen, 2 lock
                // screen, 3 both.
                int id = item.getItemId();
                // Any item other than the three wallpaper ids, a share item for example, leaves 0.
                activity.position = id == R.id.item_wallpaper_home ? 1 : id == R.id.item_wallpaper_lock ? 2 : id == R.id.item_wallpaper_both ? 3 : 0;
                // The image is looked up by position in activity.images when the item is clicked,
                // so the list must still hold it then.
                new DownloadTask(activity, activity, activity.images.get(position), 0).execute();
                return true;
            }
            default: {
                SoundViewHolder holder = (SoundViewHolder) target;
                Activity activity = holder.adapter.activity;
                MultimediaSoundModel sound = (MultimediaSoundModel) holder.adapter.sounds.get(position);
                // The mp3 must already sit in the external cache under the sound's name. Otherwise
                // the copy below fails with an IOException and nothing else happens.
                File file = new File(activity.getExternalCacheDir(), "Zil Sesleri/" + sound.getName() + ".mp3");
                // The cached mp3 is copied into the shared audio store, which gives it a uri that
                // other apps and the system settings can read.
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.TITLE, sound.getName());
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, sound.getName() + ".mp3");
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
                // Each selection inserts a new row, so picking the same sound twice adds two
                // entries to the audio store.
                Uri uri = activity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                try (InputStream input = new FileInputStream(file); OutputStream output = activity.getContentResolver().openOutputStream(uri)) {
                    // Copies in 4096-byte chunks; the last read can return fewer bytes, so only
                    // count bytes are written each time.
                    byte[] data = new byte[4096];
                    int count;
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // After a failed copy the event still counts as handled, and no share,
                    // permission request or ringtone change follows.
                    return true;
                }
                // Sharing needs no settings permission, so it is handled before the canWrite
                // check.
                if (item.getItemId() == R.id.item_sound_share) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("audio/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    activity.startActivity(Intent.createChooser(shareIntent, AppResources.getInstance(activity).getString(R.string.app_name)));
                    return true;
                }
                // Default sounds can only be changed with the "modify system settings" permission;
                // without it the user is sent to the screen that grants it.
                if (!Settings.System.canWrite(activity)) {
                    activity.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
                    return true;
                }
                // The notification and alarm ids pick their own types; every other item id, the
                // ringtone item included, falls back to TYPE_RINGTONE.
                int type = item.getItemId() == R.id.item_sound_notification ? RingtoneManager.TYPE_NOTIFICATION
                        : item.getItemId() == R.id.item_sound_alarm ? RingtoneManager.TYPE_ALARM : RingtoneManager.TYPE_RINGTONE;
                RingtoneManager.setActualDefaultRingtoneUri(activity, type, uri);
                Toast.makeText(activity, AppResources.getInstance(activity).getString(R.string.zil_sesi_ayarlandi), Toast.LENGTH_SHORT).show();
                return true;
            }
        }
    }

    /**
     * Menu mode changes need no handling here.
     */
    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
    }
}
