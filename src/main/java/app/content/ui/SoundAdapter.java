/*
 * Lists selectable sounds as check boxes for one sound slot of either the alarm or the
 * notification settings screen, chosen by the constructor. A sound is available when its download
 * URL is "raw", meaning a bundled resource, or when VaktindeSound/<name>.mp3 exists in the
 * external cache. Unavailable rows are disabled and show a download icon. SoundCheckedListener
 * plays previews through the shared mediaPlayer and keeps at most one Sound selected. The
 * adapter's own onClick stores the selected index into the owning screen's field for settingIndex
 * and then leaves the screen.
 */
package app.content.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.Sound;

import app.settings.NotificationSettingsFragment;
import app.ui.AlarmSettingsFragment;
import app.ui.AppResources;
import app.ui.DownloadTask;

import java.io.File;
import java.util.List;

public final class SoundAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Which of the slots 1 to 11 this list edits; any other value stores nothing in onClick.
     */
    public final int settingIndex;
    public final Activity activity;
    /**
     * True when built for AlarmSettingsFragment, false for NotificationSettingsFragment. Only the
     * matching one of fragment and settings is set.
     */
    public final boolean usesFragment;
    public AlarmSettingsFragment fragment;
    public List sounds;
    public final LayoutInflater inflater;
    public NotificationSettingsFragment settings;
    /**
     * Preview player shared with SoundCheckedListener; null while nothing is loaded, and callers
     * check for that.
     */
    public MediaPlayer mediaPlayer;

    public SoundAdapter(FragmentActivity activity, List sounds, AlarmSettingsFragment fragment, int settingIndex) {
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.sounds = sounds;
        this.activity = activity;
        this.fragment = fragment;
        this.settingIndex = settingIndex;
        this.usesFragment = true;
    }

    public SoundAdapter(FragmentActivity activity, List sounds, NotificationSettingsFragment settings, int settingIndex) {
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.sounds = sounds;
        this.activity = activity;
        this.settings = settings;
        this.settingIndex = settingIndex;
        this.usesFragment = false;
    }

    /**
     * Returns the index of the first Sound marked selected, or null when none is, which onClick
     * treats as nothing chosen.
     */
    public Integer getSelectedPosition() {
        for (int i = 0; i < sounds.size(); i++) {
            if (((Sound) sounds.get(i)).isSelected()) {
                return i;
            }
        }
        return null;
    }

    public void stopPlayer() {
        if (mediaPlayer != null) {
            // The player is released and nulled rather than only stopped, so its resources are
            // freed and later null checks see no player.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public int getCount() {
        return sounds.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_view_item_sound, null);
        CheckBox soundNames = (CheckBox) view.findViewById(R.id.cb_sound_name);
        ImageView downloadIcon = (ImageView) view.findViewById(R.id.iw_dowland);
        soundNames.setText(((Sound) sounds.get(position)).getName());
        // The checked state is set before the listener is attached, so restoring it during binding
        // does not start a preview or change the selection.
        soundNames.setChecked(((Sound) sounds.get(position)).isSelected());
        soundNames.setOnCheckedChangeListener(new SoundCheckedListener(this, position, soundNames));
        downloadIcon.setOnClickListener(v -> new DownloadTask(2, this, (Sound) sounds.get(position)).execute(((Sound) sounds.get(position)).getDowlandUrl()));

        // isExists is recomputed from the file system on every bind, so a sound downloaded since
        // the last refresh becomes available once the list is redrawn.
        if (((Sound) sounds.get(position)).getDowlandUrl().equals("raw")) {
            ((Sound) sounds.get(position)).setIsExists(true);
            downloadIcon.setVisibility(View.GONE);
        } else {
            File path = activity.getExternalCacheDir();
            // Example: a Sound named Sabah is looked for at VaktindeSound/Sabah.mp3 inside the
            // external cache directory.
            File newFile = new File(path, "VaktindeSound/" + ((Sound) sounds.get(position)).getName() + ".mp3");
            if (!newFile.exists()) {
                ((Sound) sounds.get(position)).setIsExists(false);
                downloadIcon.setVisibility(View.VISIBLE);
            } else {
                ((Sound) sounds.get(position)).setIsExists(true);
                downloadIcon.setVisibility(View.GONE);
            }
        }

        if (((Sound) sounds.get(position)).isExists()) {
            soundNames.setEnabled(true);
            soundNames.setTextColor(activity.getResources().getColor(R.color.yeniTextcolorMavi));
        } else {
            // Unavailable rows are disabled and greyed, leaving the download icon as their only
            // action.
            soundNames.setEnabled(false);
            soundNames.setTextColor(activity.getResources().getColor(R.color.sound_checkbox_no_select));
            soundNames.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#7b95a5")));
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Both branches read the same selection. The alarm branch only updates the fragment's
        // field, while the notification branch also persists it.
        if (this.usesFragment) {
            Integer position = getSelectedPosition();
            // With nothing selected, the screen stays open and a toast explains why.
            if (position == null) {
                Toast.makeText(activity, AppResources.getInstance(activity).getString(R.string.toast_sound_adapter_2), Toast.LENGTH_SHORT).show();
                return;
            }
            switch (settingIndex) {
                case 1:
                    this.fragment.soundIndex1 = position;
                    break;
                case 2:
                    this.fragment.soundIndex2 = position;
                    break;
                case 3:
                    this.fragment.soundIndex3 = position;
                    break;
                case 4:
                    this.fragment.soundIndex4 = position;
                    break;
                case 5:
                    this.fragment.soundIndex5 = position;
                    break;
                case 6:
                    this.fragment.soundIndex6 = position;
                    break;
                case 7:
                    this.fragment.soundIndex7 = position;
                    break;
                case 8:
                    this.fragment.soundIndex8 = position;
                    break;
                case 9:
                    this.fragment.soundIndex9 = position;
                    break;
                case 10:
                    this.fragment.soundIndex10 = position;
                    break;
                case 11:
                    this.fragment.soundIndex11 = position;
                    break;
            }
        } else {
            Integer position = getSelectedPosition();
            if (position == null) {
                Toast.makeText(activity, AppResources.getInstance(activity).getString(R.string.toast_sound_adapter_2), Toast.LENGTH_SHORT).show();
                return;
            }
            switch (settingIndex) {
                case 1:
                    settings.defaultSound1 = position;
                    break;
                case 2:
                    settings.defaultSound2 = position;
                    break;
                case 3:
                    settings.defaultSound3 = position;
                    break;
                case 4:
                    settings.defaultSound4 = position;
                    break;
                case 5:
                    settings.defaultSound5 = position;
                    break;
                case 6:
                    settings.defaultSound6 = position;
                    break;
                case 7:
                    settings.defaultSound7 = position;
                    break;
                case 8:
                    settings.defaultSound8 = position;
                    break;
                case 9:
                    settings.defaultSound9 = position;
                    break;
                case 10:
                    settings.defaultSound10 = position;
                    break;
                case 11:
                    settings.defaultSound11 = position;
                    break;
            }

            // The key is built from the slot: slot 3 with the second sound selected writes 1 under
            // tv_ses_3.
            SettingDB.getInstance(activity).duzenle("tv_ses_" + settingIndex, position.intValue());
        }
        // The preview is stopped before leaving so it does not keep playing after the screen
        // closes.
        stopPlayer();
        activity.onBackPressed();
    }
}
