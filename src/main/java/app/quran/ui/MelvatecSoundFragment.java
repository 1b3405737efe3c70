package app.quran.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecAyet;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecSound;

import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.ui.AppResources;

/**
 * Dialog that offers the download choices for one verse's recitation; each of the three buttons
 * gets the same verse list and a different mode index.
 */
public class MelvatecSoundFragment extends DialogFragment {

    public TextView titleView;
    public View rootView;
    public MelvatecSound sound;
    public MelvatecAyet ayet;

    public MelvatecPageFragment soundCallback;



    /**
     * The sound, verse and callback live only in fields, not in the arguments bundle, so a
     * fragment rebuilt by the system through the empty constructor has them all null and closes.
     */
    public MelvatecSoundFragment(MelvatecSound sound, MelvatecAyet ayet, MelvatecPageFragment cb) {
        this.sound=sound;
        this.ayet=ayet;
        this.soundCallback=cb;
    }



    /**
     * Reads the context from rootView, so it may only be called after onCreateView has run; before
     * that rootView is null.
     */
    public static boolean hasNetworkConnection(MelvatecSoundFragment fragment){

        ConnectivityManager connectivityManager = (ConnectivityManager) fragment.rootView.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports both available and connected; no
        // active network gives false rather than an exception.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();

    }



    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.fragment_melvatec_sound, container, false);


        titleView=(TextView)rootView.findViewById(R.id.tv_sure_name);


        final TextView btnSureIndir=(TextView)rootView.findViewById(R.id.tv_sure_indir);
        final TextView btnCuzIndir=(TextView)rootView.findViewById(R.id.tv_cuz_indir);
        final TextView btnTumIndir=(TextView)rootView.findViewById(R.id.tv_tum_indir);


        // A dialog the system re-created has no verse, so it closes instead of showing the choices.
        if (ayet == null) {
            dismiss();
            return rootView;
        }
        titleView.setText(ayet.getSureAdi());

        Gson jsonMapper = new Gson();
        AppResources appResources = AppResources.getInstance(rootView.getContext());
        // The whole raw verse file is read and parsed on every view creation, on the calling
        // thread.
        String jsonString = appResources.readText(getResources().openRawResource(R.raw.melvatec));

        List<MelvatecAyet> entries = (List<MelvatecAyet>) jsonMapper.fromJson(jsonString, TypeToken.getParameterized(List.class, MelvatecAyet.class).getType());


        // Mode 0 is the surah button, 1 the cuz button and 2 the whole set; the listener tells
        // them apart only by this number.
        btnSureIndir.setOnClickListener(new ConfirmActionListener(this,  entries ,0));
        btnCuzIndir.setOnClickListener(new ConfirmActionListener(this,  entries ,1));
        btnTumIndir.setOnClickListener(new ConfirmActionListener(this,  entries ,2));



        return rootView;
    }




    public void onStart() {
        super.onStart();

        int dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Set in onStart because the dialog window exists by then; full width, height sized to
        // content.
        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
    }



    /**
     * Needed so the framework can re-create the fragment; the fields stay null in that case and
     * onCreateView closes the dialog.
     */
    public MelvatecSoundFragment() {}
}
