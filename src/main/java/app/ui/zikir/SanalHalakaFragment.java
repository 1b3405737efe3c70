/*
 * Plays two recorded zikirs from the Zikirler folder in the external cache directory, each paired
 * with a list of Time entries parsed from a raw JSON resource. The field index selects the
 * recording in zikirFiles, its name in zikirNameRes and its entry list in zikirList, so those
 * three must stay in the same order. onCreateView loads the lists and calls ensureFilesThenPlay,
 * which either builds the player through initPlayer or offers the download dialog, and
 * HalakaControlListener then changes index and player. A background refresh thread runs while the
 * view exists, and onDestroy releases the player.
 */
package app.ui.zikir;

import android.app.Activity;
import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.Time;

import com.google.android.gms.ads.AdSize;
import util.Formatter;
import ads.AdManager;
import com.google.gson.Gson;
import app.ui.AppResources;
import com.google.gson.reflect.TypeToken;
import util.AdVisibilityUtils;
import ja.UpdateTask;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SanalHalakaFragment extends Fragment {
    public View rootView;
    public TextView nameText;
    public ImageView leftButton;
    public ImageView rightButton;
    public ImageView backButton;
    public Button stopButton;
    public ImageView playPauseButton;
    public ImageView loopButton;
    public TextView counterText;
    public File currentFile;
    public File zikirDir;
    public List lailahePages;
    public List zikirselaPages;
    public MediaPlayer player;
    public final Handler handler = new Handler();
    public int index = 0;
    /**
     * Used both as the first recording's index and as the positive dialog button's action.
     */
    public static final int START_INDEX = 0;
    public final String[] zikirFiles = new String[]{"lailahe.mp3", "zikir.mp3"};
    public final int[] zikirNameRes = new int[]{R.string.lailahe, R.string.allah};
    public ArrayList zikirList;
    public Activity activity;
    public HalakaRefreshThread refreshThread;

    /**
     * Checks both recordings whatever index holds and points currentFile at the first one. The
     * index used for playback is read later by initPlayer.
     */
    public final void ensureFilesThenPlay() {
        this.currentFile = new File(this.zikirDir, "Zikirler/" + this.zikirFiles[START_INDEX]);
        File secondFile = new File(this.zikirDir, "Zikirler/" + this.zikirFiles[1]);
        // both audio files must be present before playback starts
        boolean filesExist = this.currentFile.exists() && secondFile.exists();
        if (filesExist) {
            this.initPlayer();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.rootView.getContext(), R.style.AlertDialogTheme);
            builder.setTitle(AppResources.getInstance(this.rootView.getContext()).getString(R.string.app_name));
            builder.setMessage(AppResources.getInstance(this.rootView.getContext()).getString(R.string.diaol_18));
            builder.setIcon(R.drawable.main_icon);
            builder.setCancelable(false);
            // Yes maps to DialogClickListener action 0, which starts the background task, and No
            // maps to 1, which leaves the screen. Because the dialog is not cancelable, one of the
            // two must be chosen.
            builder.setPositiveButton(Formatter.getString(this.rootView, R.string.yes), new DialogClickListener(this, START_INDEX));
            builder.setNegativeButton(Formatter.getString(this.rootView, R.string.no), new DialogClickListener(this, 1));
            builder.show();
        }

    }

    /**
     * Called by the download task once it has finished: plays if both recordings are now there,
     * otherwise offers the download again.
     */
    public final void onDownloadFinished() {
        ensureFilesThenPlay();
    }

    public final void startPlayback(List time, MediaPlayer mediaPlayer) {
        // The title comes from this.index, not from the list passed in, so index must already be
        // set when this is called.
        this.nameText.setText(this.zikirNameRes[this.index]);
        UpdateTask updateTask = new UpdateTask(this, mediaPlayer, time, 2);
        // The UpdateTask runs on the main thread after 200 ms, and onDestroy clears any that are
        // still pending.
        this.handler.postDelayed(updateTask, 200);
    }

    public final void initPlayer() {
        // An existing player is released before it is replaced, since ensureFilesThenPlay can run
        // again after the task finishes.
        if (this.player != null) {
            this.player.release();
        }
        this.currentFile = new File(this.zikirDir, "Zikirler/" + this.zikirFiles[this.index]);
        this.player = MediaPlayer.create(this.rootView.getContext(), Uri.parse(this.currentFile.getPath()));
        startPlayback((List) this.zikirList.get(this.index), this.player);
        // All six controls are rebound on every call, replacing earlier listeners. This class sets
        // them nowhere else, so before the first call they have none.
        this.leftButton.setOnClickListener(new HalakaControlListener(this, START_INDEX));
        this.rightButton.setOnClickListener(new HalakaControlListener(this, 1));
        this.backButton.setOnClickListener(new HalakaControlListener(this, 2));
        this.playPauseButton.setOnClickListener(new HalakaControlListener(this, 3));
        this.stopButton.setOnClickListener(new HalakaControlListener(this, 4));
        this.loopButton.setOnClickListener(new HalakaControlListener(this, 5));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is kept for the window flag, the cache directory and the refresh thread's
        // UI posts.
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_sanal_halaka, container, false);
        Activity attachedActivity = this.activity;
        if (attachedActivity != null) {
            // 128 is the value of WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, so the screen
            // stays on while this window shows the halaka.
            attachedActivity.getWindow().addFlags(128);
        }

        View view = this.rootView.findViewById(R.id.tv_halaka_name);
        this.nameText = (TextView) view;
        view = this.rootView.findViewById(R.id.iv_left);
        this.leftButton = (ImageView) view;
        view = this.rootView.findViewById(R.id.iv_right);
        this.rightButton = (ImageView) view;
        view = this.rootView.findViewById(R.id.iv_back_btn);
        this.backButton = (ImageView) view;
        view = this.rootView.findViewById(R.id.iv_stop);
        this.stopButton = (Button) view;
        view = this.rootView.findViewById(R.id.iv_play_pause);
        this.playPauseButton = (ImageView) view;
        view = this.rootView.findViewById(R.id.iv_loop);
        this.loopButton = (ImageView) view;
        view = this.rootView.findViewById(R.id.tv_sayac);
        this.counterText = (TextView) view;
        // The halaka image stays in view and is handed to the refresh thread below.
        view = this.rootView.findViewById(R.id.iv_halaka);

        this.zikirDir = this.activity.getExternalCacheDir();
        Gson jsonMapper = new Gson();
        AppResources appResources = AppResources.getInstance(this.rootView.getContext());
        InputStream stream = this.getResources().openRawResource(R.raw.halaka_lailahe);

        String lailaheJson = appResources.readStream(stream);
        appResources = AppResources.getInstance(this.rootView.getContext());
        stream = this.getResources().openRawResource(R.raw.halaka_zikirsela);
        String zikirselaJson = appResources.readStream(stream);
        TypeToken<?> lailaheToken = TypeToken.getParameterized(List.class, Time.class);
        TypeToken<?> zikirselaToken = TypeToken.getParameterized(List.class, Time.class);
        // Both resources parse to a List of Time through Gson, using a parameterized type token.
        this.lailahePages = (List) jsonMapper.fromJson(lailaheJson, lailaheToken.getType());
        this.zikirselaPages = (List) jsonMapper.fromJson(zikirselaJson, zikirselaToken.getType());
        this.zikirList = new ArrayList();
        // Order matters: entry 0 is the lailahe list and entry 1 the zikirsela list, matching
        // zikirFiles and zikirNameRes.
        this.zikirList.add(this.lailahePages);
        this.zikirList.add(this.zikirselaPages);
        this.ensureFilesThenPlay();
        // The thread is started on every onCreateView and stopped in onDestroyView.
        refreshThread = new HalakaRefreshThread(this, (ImageView) view);
        refreshThread.start();
        LinearLayout ll_admob = rootView.findViewById(R.id.ll_admob);
        if (!AdVisibilityUtils.shouldHideAds(rootView)) {
            AdManager.getInstance(rootView.getContext()).loadBannerAd(rootView.getContext(), AdSize.BANNER, ll_admob);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the refresh loop. The field is set in every onCreateView, so it is not null here.
        refreshThread.interrupt();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped and released here.
        this.handler.removeCallbacksAndMessages(null);
        // Pending UpdateTasks were removed just above, before the player is stopped and released,
        // so none of them runs against a released player.
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            this.player = null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            boolean playing = mediaPlayer.isPlaying();
            if (playing) {
                mediaPlayer = this.player;
                mediaPlayer.pause();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            // Playback is not restarted on resume, so a track paused in onPause stays paused until
            // the play/pause control starts it.
            mediaPlayer.isPlaying();
        }

    }


}
