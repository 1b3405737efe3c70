/*
 * Plays one bundled audio track while listing names from a JSON resource chosen by the saved
 * language. A single MediaPlayer is shared by the play/pause icon, the seek bar listener, the list
 * adapter and a ProgressUpdater posted on the handler, so all of them act on the same playback.
 * Pausing the activity pauses audio, back stops it, and onDestroy clears the handler queue before
 * releasing the player. The screen is kept awake and a banner is shown unless the user is ad-free.
 */
package com.lanrevio.ezanvaktipro.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;

import app.language.LanguagePrefs;
import app.content.ui.InfoListAdapter;
import com.google.android.gms.ads.AdSize;
import app.ui.MultiModeSeekBarListener;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;
import com.lanrevio.ezanvaktipro.entity.json.AllahName;

import locale.LanguageHelper;

import com.google.gson.Gson;

import java.util.List;

import app.ui.AppResources;

import task.ProgressUpdater;

import com.google.gson.reflect.TypeToken;

public class EsmaulHusna extends AppCompatActivity {

    public MediaPlayer mediaPlayer;
    /**
     * Raw List that Gson fills with AllahName items; which file it comes from depends on the saved
     * language code read in onCreate.
     */
    public List allahNames;
    /**
     * Created with the activity on the main thread, so posted runnables such as the
     * ProgressUpdater run on the UI thread.
     */
    public final Handler handler = new Handler();
    public boolean paused;
    public InfoListAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esmaul_husna);

        String savedLanguage = LanguagePrefs.getSavedLanguage(this);
        DilCeviriSplashActivity.language = savedLanguage;
        if (savedLanguage != null) {
            LanguageHelper.setLocale(this, savedLanguage);
        }

        ImageView ivBack = findViewById(R.id.iv_back_btn);
        ImageView ivPlayPause = findViewById(R.id.iv_play_pause);
        SeekBar sbSure = findViewById(R.id.sb_sure);
        TextView tvSure = findViewById(R.id.tv_sure);
        ListView lvAllahNames = findViewById(R.id.lv_allah_name_list);

        // Keeps the display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (AppResources.getInstance(this).isNetworkAvailable() && AdManager.enabled && !AdManager.getInstance(this).isAdFree()) {
            AdManager.getInstance(this).load();
        }

        LinearLayout linearLayout = findViewById(R.id.ll_admob);
        // The banner is requested whenever the user is not ad-free, even when the preload above
        // was skipped because there was no network or AdManager.enabled was false.
        if (!AdManager.getInstance(this).isAdFree()) {
            AdManager.getInstance(this).showBanner(this, AdSize.BANNER, linearLayout);
        } else {
            AdManager.getInstance(this);
            linearLayout.setVisibility(View.INVISIBLE);
        }

        // create returns a prepared player, so getDuration can be read right away.
        mediaPlayer = MediaPlayer.create(this, R.raw.allah_name);

        // The seek bar range is the track length in milliseconds, so its progress is on the same
        // scale as player positions.
        sbSure.setMax(mediaPlayer.getDuration());

        Gson jsonMapper = new Gson();

            // A null language becomes the empty string, since switching on a null String would
            // throw, and then falls to default. The tur, tr, az and default cases all load
            // allah_name_json, so a code such as ja also gets that file.
            switch (savedLanguage != null ? savedLanguage : "") {
                case "tur" :
                case "tr" :
                    // TypeToken.getParameterized builds the List<AllahName> type so Gson creates
                    // AllahName objects rather than generic maps.
                    allahNames = (List) jsonMapper.fromJson(AppResources.getInstance(this).readStream(this.getResources().openRawResource(R.raw.allah_name_json)), TypeToken.getParameterized(List.class, AllahName.class).getType());
                    break;
                case "en" :
                    allahNames = (List) jsonMapper.fromJson(AppResources.getInstance(this).readStream(this.getResources().openRawResource(R.raw.allah_name_en)), TypeToken.getParameterized(List.class, AllahName.class).getType());
                    break;
                case "pr" :
                    allahNames = (List) jsonMapper.fromJson(AppResources.getInstance(this).readStream(this.getResources().openRawResource(R.raw.allah_name_pr)), TypeToken.getParameterized(List.class, AllahName.class).getType());
                    break;
                case "al" :
                    allahNames = (List) jsonMapper.fromJson(AppResources.getInstance(this).readStream(this.getResources().openRawResource(R.raw.allah_name_al)), TypeToken.getParameterized(List.class, AllahName.class).getType());
                    break;
                case "bs" :
                    allahNames = (List) jsonMapper.fromJson(AppResources.getInstance(this).readStream(this.getResources().openRawResource(R.raw.allah_name_bs)), TypeToken.getParameterized(List.class, AllahName.class).getType());
                    break;
                case "de" :
                    allahNames = (List) jsonMapper.fromJson(AppResources.getInstance(this).readStream(this.getResources().openRawResource(R.raw.allah_name_de)), TypeToken.getParameterized(List.class, AllahName.class).getType());
                    break;
                case "fr" :
                    allahNames = (List) jsonMapper.fromJson(AppResources.getInstance(this).readStream(this.getResources().openRawResource(R.raw.allah_name_fr)), TypeToken.getParameterized(List.class, AllahName.class).getType());
                    break;
                case "in" :
                    allahNames = (List) jsonMapper.fromJson(AppResources.getInstance(this).readStream(this.getResources().openRawResource(R.raw.allah_name_in)), TypeToken.getParameterized(List.class, AllahName.class).getType());
                    break;
                case "ms" :
                    allahNames = (List) jsonMapper.fromJson(AppResources.getInstance(this).readStream(this.getResources().openRawResource(R.raw.allah_name_ms)), TypeToken.getParameterized(List.class, AllahName.class).getType());
                    break;
                case "nl" :
                    allahNames = (List) jsonMapper.fromJson(AppResources.getInstance(this).readStream(this.getResources().openRawResource(R.raw.allah_name_nl)), TypeToken.getParameterized(List.class, AllahName.class).getType());
                    break;
                case "pk" :
                    allahNames = (List) jsonMapper.fromJson(AppResources.getInstance(this).readStream(this.getResources().openRawResource(R.raw.allah_name_pk)), TypeToken.getParameterized(List.class, AllahName.class).getType());
                    break;
                case "sw" :
                    allahNames = (List) jsonMapper.fromJson(AppResources.getInstance(this).readStream(this.getResources().openRawResource(R.raw.allah_name_sw)), TypeToken.getParameterized(List.class, AllahName.class).getType());
                    break;
                case "uz" :
                    allahNames = (List) jsonMapper.fromJson(AppResources.getInstance(this).readStream(this.getResources().openRawResource(R.raw.allah_name_uz)), TypeToken.getParameterized(List.class, AllahName.class).getType());
                    break;
                case "az" :
                default :
                    allahNames = (List) jsonMapper.fromJson(AppResources.getInstance(this).readStream(this.getResources().openRawResource(R.raw.allah_name_json)), TypeToken.getParameterized(List.class, AllahName.class).getType());
                    break;
            }

        // The adapter receives the same MediaPlayer the play button controls.
        adapter = new InfoListAdapter(this, allahNames, mediaPlayer);
        lvAllahNames.setAdapter(adapter);

        ivBack.setOnClickListener(v -> onBackPressed());

        // The icon follows the player state at click time: if playing, it pauses and shows the
        // play icon; otherwise it starts and shows the pause icon.
        ivPlayPause.setOnClickListener(v -> {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                ivPlayPause.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
            } else {
                mediaPlayer.start();
                ivPlayPause.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
            }
        });

        sbSure.setOnSeekBarChangeListener(new MultiModeSeekBarListener(ivPlayPause,0,this));

        // Posted once after 200 ms; any further runs depend on ProgressUpdater itself, and all
        // pending ones are cancelled in onDestroy.
        ProgressUpdater progressUpdater = new ProgressUpdater(this,lvAllahNames,tvSure,sbSure,19);
        // Start progress update.
        handler.postDelayed(progressUpdater, 200);
    }


    @Override
    public final void onPause() {
        super.onPause();
        // Pausing keeps the current position, so playback resumes from there when the user taps
        // play.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public final void onBackPressed() {
        // stop, unlike pause, moves the player to the stopped state; the player itself is released
        // later in onDestroy.
        super.onBackPressed();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    @Override
    protected final void onDestroy() {
        // Callbacks are cleared before release so no queued update reaches a released MediaPlayer;
        // the null token removes every callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

}
