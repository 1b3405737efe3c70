/*
 * Lists the sounds described by the raw JSON resource sesler and lets one be picked. The
 * constructor used decides who receives the choice: a NotificationSettingsFragment, or an
 * AlarmSettingsFragment, which also sets useAltSource. Either one is handed to SoundAdapter
 * together with the starting selectedIndex. The adapter also serves as the OK button's click
 * listener and holds the MediaPlayer that onDestroy stops.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.Sound;

import app.ui.AppResources;
import app.content.ui.SoundAdapter;
import app.ui.AlarmSettingsFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

public class SoundSelectFragment extends Fragment {
    public ListView soundList;
    public View rootView;
    /**
     * True only when built with an AlarmSettingsFragment; it picks which SoundAdapter constructor
     * runs.
     */
    public boolean useAltSource = false;
    public int selectedIndex;
    public NotificationSettingsFragment selectCallback;
    public AlarmSettingsFragment soundListener;
    public SoundAdapter adapter;

    public SoundSelectFragment() {
    }

    public SoundSelectFragment(NotificationSettingsFragment selectCallback, int selectedIndex) {
        this.selectCallback = selectCallback;
        this.selectedIndex = selectedIndex;
    }

    public SoundSelectFragment(AlarmSettingsFragment soundListener, int selectedIndex) {
        this.useAltSource = true;
        this.soundListener = soundListener;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ses_sound_select, container, false);

        soundList = (ListView) rootView.findViewById(R.id.lv_sound);
        TextView okBtn = rootView.findViewById(R.id.btn_onayla);
        TextView cancelBtn = rootView.findViewById(R.id.btn_vazgec);


        Gson ta = new Gson();
        List<Sound> sounds;
        Type type = TypeToken.getParameterized(List.class, Sound.class).getType();
        // The JSON text is parsed with a TypeToken for List<Sound>, because a raw List.class would
        // give Gson maps rather than Sound objects.
        String json_sounds = AppResources.getInstance(rootView.getContext()).readRaw(getResources().openRawResource(R.raw.sesler));
        sounds = ta.fromJson(json_sounds , type);

        if (useAltSource)
            adapter = new SoundAdapter(getActivity(), sounds, soundListener, selectedIndex);
        else
            adapter = new SoundAdapter(getActivity(), sounds, selectCallback, selectedIndex);

        soundList.setAdapter(adapter);

        okBtn.setOnClickListener(adapter);
        // Cancel goes back through the activity without involving the adapter.
        cancelBtn.setOnClickListener(v -> getActivity().onBackPressed());
        return rootView;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only a player that is still playing is stopped and released; the null check covers an
        // adapter with no player.
        if (adapter.mediaPlayer != null && adapter.mediaPlayer.isPlaying()) {
            adapter.mediaPlayer.stop();
            adapter.mediaPlayer.release();
        }

    }
}
