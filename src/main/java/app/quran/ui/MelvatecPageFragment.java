/*
 * Shows one pager page of ayets in one of three list layouts and plays their cached recitation
 * files one after another. onCreateView takes the ayet list from the source group that fits the
 * layout, marks which ayets have an mp3 on disk, builds per-translation meal lists and the
 * matching adapter, then applies the saved theme and wires the controls. onCompletion advances
 * through the list, moving the highlight and starting the next file, and opens
 * MelvatecSoundFragment when a file is missing. State is shared with QuranFragment through its
 * static fields and with the listener classes through public fields; onPause removes the
 * page-change listener that onResume adds.
 */
package app.quran.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import android.widget.AbsListView;
import android.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecAyet;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecMeal;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecSound;

import app.quran.QuranPageAdapter;
import app.quran.QuranVerseAdapter;
import app.dispatch2.FontGroupListener;
import app.tabs.ThemesFragment;
import app.ui.MultiModeSeekBarListener;
import app.ui.TabPageChangeListener;

import helpers.FragmentHelper;

import com.google.gson.Gson;
import app.ui.AppResources;
import app.quran.model.JuzGroup;
import app.quran.model.PageGroup;
import app.quran.model.SurahGroup;
import com.google.gson.reflect.TypeToken;
import app.util.ViewModeUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MelvatecPageFragment extends Fragment implements MediaPlayer.OnCompletionListener {
    /**
     * Replaced with the holder's viewPager in onResume; onPause reads its current item into the
     * holder's pageIndex.
     */
    public ViewPager pager;
    public QuranFragment pagerHolder;
    /**
     * Raw value passed to ViewModeUtils.ordinal: ordinal 0 uses singleAdapter with ayetSourceB, 1
     * uses arabicAdapter with ayetSourceC, and 2 uses translationAdapter with ayetSourceA. A value
     * of 0 is turned into 1 in onCreateView.
     */
    public int mode;

    /**
     * Each constructor sets exactly one of the three sources; onCreateView reads only the one tied
     * to the mode's ordinal, so the mode passed in must fit the source type given.
     */
    public PageGroup ayetSourceB;
    public JuzGroup ayetSourceA;

    public SurahGroup ayetSourceC;



    public Activity activity;
    /**
     * Only the adapter for the current ordinal is created; every switch on the ordinal touches
     * just that one.
     */
    public QuranVerseAdapter singleAdapter;
    public QuranPageAdapter arabicAdapter;
    public QuranPageAdapter translationAdapter;

    public TextView topicView;
    public TextView surahLabel;

    public View rootView;

    public FrameLayout pageLayout;
    public ListView listView;
    public ImageView playButton;
    public SeekBar seekBar;


    /**
     * Sets each ayet's sound-file flag from whether its mp3 is in the external cache, as
     * MelvatecSound/<link>/<sureno>_<ayetno>.mp3. Example: sure 2, ayet 255 is checked at
     * MelvatecSound/<link>/2_255.mp3. Every ayet in the list is overwritten, so a file deleted since
     * the last call flips the flag back to false.
     */
    public final void markDownloaded(MelvatecSound sound, List ayetList) {
        File baseDir = rootView.getContext().getExternalCacheDir();
        for (int i = 0; i < ayetList.size(); ++i) {
            File file = new File(baseDir, "MelvatecSound/" + sound.getLink() + "/" + ((MelvatecAyet) ayetList.get(i)).getSureno() + "_" + ((MelvatecAyet) ayetList.get(i)).getAyetno() + ".mp3");
            if (!file.exists()) {
                ((MelvatecAyet) ayetList.get(i)).setIsSoundFileExists(false);
            } else {
                ((MelvatecAyet) ayetList.get(i)).setIsSoundFileExists(true);
            }
        }
    }

    public FrameLayout topBar;
    public FrameLayout bottomBar;
    public MediaPlayer player;
    /**
     * External cache directory, the root under which MelvatecSound/<link>/<sureno>_<ayetno>.mp3 is
     * looked up for playback.
     */
    public File cacheDir;
    public File currentFile;
    /**
     * The ayets shown and played on this page; position and pendingIndex both index into it.
     */
    public List ayets;
    /**
     * One inner list per loaded translation, each aligned with ayets; see buildMeals.
     */
    public ArrayList meals;

    public MelvatecSound sound;


    /**
     * When the last ayet finishes, true restarts play at the first ayet and false stops the
     * player.
     */
    public boolean playAll;

    /**
     * Index in ayets of the ayet now playing; onCompletion moves it forward and sets it back to 0
     * past the end.
     */
    public int position = 0;

    /**
     * Start point for play: the first visible row while scrolling, or the tapped row after a tap.
     */
    public int pendingIndex;

    /**
     * First ayet of the page, used for the cuz, sayfa and surah text in both header labels.
     */
    public MelvatecAyet currentAyet;
    /**
     * Dismissed by applyColors after a theme with colors is applied.
     */
    public ThemesFragment melvatecDialog;

    /**
     * Added in onResume and removed in onPause, so each resume leaves a single listener on the
     * pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;


    /**
     * Used when the framework re-creates the fragment; such an instance has no pager, holder or
     * source.
     */
    public MelvatecPageFragment() {
    }

    public MelvatecPageFragment(ViewPager pager, int mode, JuzGroup ayetSourceA, QuranFragment pagerHolder) {
        this.pager = pager;
        this.mode = mode;
        this.ayetSourceA = ayetSourceA;
        this.pagerHolder = pagerHolder;
    }

    public MelvatecPageFragment(ViewPager pager, int mode, PageGroup ayetSourceB, QuranFragment pagerHolder) {
        this.pager = pager;
        this.mode = mode;
        this.ayetSourceB = ayetSourceB;
        this.pagerHolder = pagerHolder;
    }

    public MelvatecPageFragment(ViewPager pager2, int mode, SurahGroup ayetSourceC, QuranFragment pagerHolder) {
        this.pager = pager2;
        this.mode = mode;
        this.ayetSourceC = ayetSourceC;
        this.pagerHolder = pagerHolder;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Runs when an ayet's file finishes playing and moves on to the next ayet, or at the end of
     * the list either stops or wraps to the first, depending on playAll.
     */
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // On the last ayet this makes position equal to ayets.size(), so the highlight and
        // selection below are set to an index past the last row before the size check sends play
        // to the end-of-list branch. Example: with 7 ayets, finishing index 6 gives 7, and 7 < 7
        // fails.
        this.position = this.position + 1;

        switch (ViewModeUtils.ordinal(mode)) {
            case 0:
                this.singleAdapter.setHighlightedPosition(this.position);
                break;
            case 1:
                this.arabicAdapter.setHighlightedIndex(this.position);
                break;
            case 2:
                this.translationAdapter.setHighlightedIndex(this.position);
                break;
        }

        this.listView.setSelection(this.position);

        if (this.position < this.ayets.size()) {
            // Same path pattern that markDownloaded checks.
            this.currentFile = new File(this.cacheDir, "MelvatecSound/" + this.sound.getLink() + "/" + ((MelvatecAyet) this.ayets.get(this.position)).getSureno() + "_" + ((MelvatecAyet) this.ayets.get(this.position)).getAyetno() + ".mp3");
            if (!this.currentFile.exists()) {
                // A missing file ends the chain: play does not continue, and a
                // MelvatecSoundFragment for that ayet opens in place of the player.
                Toast.makeText(this.activity,AppResources.getInstance(rootView.getContext()).getString(R.string.ses_dosyasi_not_found), 0).show();
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // Any sound dialog still shown under the same tag is removed first, so only one is
                // open at a time.
                Fragment prev = fm.findFragmentByTag("MelvatecSoundFragment");
                MelvatecSoundFragment hm = new MelvatecSoundFragment(this.sound, (MelvatecAyet) this.ayets.get(this.position), this);
                if (prev != null) {
                    ft.remove(prev);
                }
                // On the back stack, so the back key closes the dialog.
                ft.addToBackStack(null);
                hm.show(ft, "MelvatecSoundFragment");
                return;
            }
            try {
                // MediaPlayer accepts setDataSource only in its idle state; reset brings it back
                // there from the completed state the previous file left it in.
                this.player.reset();
                this.player.setDataSource(rootView.getContext(), Uri.parse(this.currentFile.getPath()));
                this.player.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.player.start();
            // Kept in a static field so onResume can restore the selection and playing marker.
            QuranFragment.currentAyetIndex = this.position;
            return;
        }
        // Past the end: position returns to the first ayet whether play stops or restarts.
        this.position = 0;
        if (!this.playAll) {
            if (this.player != null) {
                this.player.stop();
                this.player.reset();
                // The same image onPause and onDestroy set when they stop playback.
                this.playButton.setImageDrawable(rootView.getContext().getResources().getDrawable(R.drawable.ayeni76));
            }
        } else {
            // Wrap-around repeats the steps above for the first ayet: highlight, select, check the
            // file, then reset, prepare and start.
            switch (ViewModeUtils.ordinal(mode)) {
                case 0:
                    this.singleAdapter.setHighlightedPosition(this.position);
                    break;
                case 1:
                    this.arabicAdapter.setHighlightedIndex(this.position);
                    break;
                case 2:
                    this.translationAdapter.setHighlightedIndex(this.position);
                    break;
            }

            this.listView.setSelection(this.position);
            this.currentFile = new File(this.cacheDir, "MelvatecSound/" + this.sound.getLink() + "/" + ((MelvatecAyet) this.ayets.get(this.position)).getSureno() + "_" + ((MelvatecAyet) this.ayets.get(this.position)).getAyetno() + ".mp3");
            if (!this.currentFile.exists()) {
                Toast.makeText(this.activity, AppResources.getInstance(rootView.getContext()).getString(R.string.ses_dosyasi_not_found), 1).show();
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment prev = fm.findFragmentByTag("MelvatecSoundFragment");
                MelvatecSoundFragment hm = new MelvatecSoundFragment(this.sound, (MelvatecAyet) this.ayets.get(this.position), this);
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                hm.show(ft, "MelvatecSoundFragment");
                return;
            }
            try {
                this.player.reset();
                this.player.setDataSource(rootView.getContext(), Uri.parse(this.currentFile.getPath()));
                this.player.prepare();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            this.player.start();
            QuranFragment.currentAyetIndex = this.position;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Preference key for the saved reciter index.
        String str = "melvatec_hafiz";

        rootView = inflater.inflate(R.layout.fragment_melvatec_page, container, false);

        // keep the screen on while reading
        if (this.activity != null) {
            this.activity.getWindow().addFlags(128);
        }
        ImageView btnBackPage = (ImageView) this.rootView.findViewById(R.id.iv_back_btn);
        this.pageLayout = (FrameLayout) this.rootView.findViewById(R.id.fl_melvatec_page);
        this.listView = (ListView) this.rootView.findViewById(R.id.lv_melvatec);
        this.topBar = (FrameLayout) this.rootView.findViewById(R.id.ll_topBar);
        this.bottomBar = (FrameLayout) this.rootView.findViewById(R.id.ll_bottomBar);
        this.topicView = (TextView) this.rootView.findViewById(R.id.tv_topic);
        this.surahLabel = (TextView) this.rootView.findViewById(R.id.tv_sure_topic);
        ImageView btnBookmark = (ImageView) this.rootView.findViewById(R.id.iv_menu);
        ImageView btnStop = (ImageView) this.rootView.findViewById(R.id.iv_stop);
        this.playButton = (ImageView) this.rootView.findViewById(R.id.iv_play);
        ImageView btnNext = (ImageView) this.rootView.findViewById(R.id.iv_loop);
        this.seekBar = (SeekBar) this.rootView.findViewById(R.id.sb_page);
        TextView selectedSure = (TextView) this.rootView.findViewById(R.id.tv_selected_sure);
        this.cacheDir = this.rootView.getContext().getExternalCacheDir();
        // A fresh player for each view; onDestroy releases it and sets the field to null.
        this.player = new MediaPlayer();
        // The saved reciter index selects an entry in the raw melvatec_ses list and defaults to the
        // first one. A stored index past the end of that list throws here.
        int hafizIndex = FragmentHelper.getIntPref(this.rootView, str, 0);
        // Parses the raw melvatec_ses JSON with Gson into a list of MelvatecSound, on every call
        // to onCreateView.
        List sounds = (List) new Gson().fromJson(AppResources.getInstance(this.rootView.getContext()).readAll(getResources().openRawResource(R.raw.melvatec_ses)), TypeToken.getParameterized(List.class, MelvatecSound.class).getType());
        this.sound = (MelvatecSound) sounds.get(hafizIndex);

            // A page the system re-created has no source: it removes itself and the pager builds a
            // fresh page in its place.
            if (this.pagerHolder == null) {
                getParentFragmentManager().beginTransaction().remove(this).commit();
                return this.rootView;
            }
            // 0 means no mode was given
            if (this.mode == 0) {
                this.mode = 1;
            }
            // Example: a SurahGroup page needs a mode whose ordinal is 1; it reads ayetSourceC,
            // builds arabicAdapter with a last argument of 1 and posts SetAdapterTask with 0 to
            // the UI thread.
            switch (ViewModeUtils.ordinal(this.mode)) {
                case 0:
                    this.ayets = this.ayetSourceB.ayets;
                    markDownloaded(this.sound, this.ayets);
                    this.meals = buildMeals(this.ayets);
                    this.singleAdapter = new QuranVerseAdapter(this.activity, this.ayets, this.meals, QuranFragment.mealPositions);
                    getActivity().runOnUiThread(new SetAdapterTask(this, 2));
                    // get(0) needs a non-empty source list; the first ayet feeds the header
                    // labels.
                    this.currentAyet = (MelvatecAyet) this.ayetSourceB.ayets.get(0);
                    break;
                case 1:
                    this.ayets = this.ayetSourceC.ayets;
                    markDownloaded(this.sound, this.ayets);
                    this.meals = buildMeals(this.ayets);
                    this.arabicAdapter = new QuranPageAdapter(this.activity, this.ayets, this.meals, QuranFragment.mealPositions, 1);
                    getActivity().runOnUiThread(new SetAdapterTask(this, 0));
                    this.currentAyet = (MelvatecAyet) this.ayetSourceC.ayets.get(0);
                    break;
                case 2:
                    this.ayets = this.ayetSourceA.ayets;
                    markDownloaded(this.sound, this.ayets);
                    this.meals = buildMeals(this.ayets);
                    this.translationAdapter = new QuranPageAdapter(this.activity, this.ayets, this.meals, QuranFragment.mealPositions,0);
                    getActivity().runOnUiThread(new SetAdapterTask(this, 1));
                    this.currentAyet = (MelvatecAyet) this.ayetSourceA.ayets.get(0);
                    break;
            }

        // Null only if the ordinal fell outside 0 to 2, in which case the labels keep their layout
        // text.
        if (this.currentAyet != null) {
            // Both labels get the same two-line text: cuz and sayfa values on the first line,
            // sureno and sure name on the second.
            this.topicView.setText(AppResources.getInstance(this.rootView.getContext()).getString(R.string.cuz) + ": " + this.currentAyet.getCuz() + " " + AppResources.getInstance(this.rootView.getContext()).getString(R.string.sayfa) + ": " + this.currentAyet.getSayfa() + "\n" + AppResources.getInstance(this.rootView.getContext()).getString(R.string.sure) + ": " + this.currentAyet.getSureno() + ". " + this.currentAyet.getSureAdi());
            this.surahLabel.setText(AppResources.getInstance(this.rootView.getContext()).getString(R.string.cuz) + ": " + this.currentAyet.getCuz() + " " + AppResources.getInstance(this.rootView.getContext()).getString(R.string.sayfa) + ": " + this.currentAyet.getSayfa() + "\n" + AppResources.getInstance(this.rootView.getContext()).getString(R.string.sure) + ": " + this.currentAyet.getSureno() + ". " + this.currentAyet.getSureAdi());
        }
        selectedSure.setVisibility(View.GONE);
        this.seekBar.setOnSeekBarChangeListener(new MultiModeSeekBarListener(selectedSure, 2, this));
        // The saved theme index defaults to 2, colorSiyah text on colorWight; save is false
        // because the value has just been read from storage.
        QuranFragment.lastIndex = FragmentHelper.getIntPref(this.rootView, "melvatec_tema_value", 2);
        applyTheme(QuranFragment.lastIndex, false);
        // One listener class serves the play, stop and iv_loop buttons and, below, the back
        // button, told apart by the second argument 0, 1, 2 and 3.
        this.playButton.setOnClickListener(new QuranClickListener(this, 0));
        btnStop.setOnClickListener(new QuranClickListener(this, 1));
        btnNext.setOnClickListener(new QuranClickListener(this, 2));
        this.listView.setOnItemLongClickListener(new QuranLongClickListener(this));
        this.listView.setOnItemClickListener((parent, view, position, id) -> {
            // A tapped ayet is where play starts; it turns green and the bars are shown or hidden.
            this.pendingIndex = position;
            // Once set, flagged stops onScroll from moving pendingIndex, so the tapped row stays
            // the start point. enabled flips on every tap, so taps alternate the bars' visibility.
            QuranFragment.flagged = true;
            QuranFragment.enabled = !QuranFragment.enabled;
            this.topBar.setVisibility(QuranFragment.enabled ? View.VISIBLE : View.GONE);
            this.bottomBar.setVisibility(QuranFragment.enabled ? View.VISIBLE : View.GONE);
            switch (ViewModeUtils.ordinal(this.mode)) {
                case 0:
                    this.singleAdapter.setPlayingPosition(position);
                    this.singleAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    this.arabicAdapter.setPlayingIndex(position);
                    this.arabicAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    this.translationAdapter.setPlayingIndex(position);
                    this.translationAdapter.notifyDataSetChanged();
                    break;
            }
        });
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Until an ayet is tapped, play starts at the first one on screen.
                if (!QuranFragment.flagged) {
                    pendingIndex = firstVisibleItem;
                }
            }
        });
        // The menu's items go to a FontGroupListener built with code 19, through
        // onNavigationItemSelected with no first argument.
        btnBookmark.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(this.rootView.getContext(), btnBookmark);
            popup.inflate(R.menu.melvatec_menu);
            FontGroupListener pageMenu = new FontGroupListener(MelvatecPageFragment.this, 19);
            popup.setOnMenuItemClickListener(item -> pageMenu.onNavigationItemSelected(null, item));
            popup.show();
        });
        btnBackPage.setOnClickListener(new QuranClickListener(this, 3));

        return this.rootView;
    }

    /**
     * Stops any playback and restores the play image, then releases the player whenever one exists
     * and clears the field, so later code can tell by null that none is left.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.player != null && this.player.isPlaying()) {
            this.player.stop();
            this.player.reset();
            this.playButton.setImageDrawable(this.rootView.getContext().getResources().getDrawable(R.drawable.ayeni76));
        }
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
    }

    /**
     * Saves the pager's current item in the holder, detaches the page-change listener and stops
     * playback; a paused page keeps its position index but not its sound.
     */
    @Override
    public final void onPause() {
        super.onPause();
        int position = pager.getCurrentItem();
        pagerHolder.pageIndex=position;
        if (this.pageChangeListener != null) {
            pager.removeOnPageChangeListener(this.pageChangeListener);
            this.pageChangeListener = null;
        }

        if (this.player != null && this.player.isPlaying()) {
            this.player.stop();
            this.player.reset();
            this.playButton.setImageDrawable(this.rootView.getContext().getResources().getDrawable(R.drawable.ayeni76));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restores the list selection and the playing marker from the static index onCompletion
        // last wrote.
        this.listView.setSelection(QuranFragment.currentAyetIndex);
        switch (ViewModeUtils.ordinal(this.mode)) {
            case 0:
                this.singleAdapter.setPlayingPosition(QuranFragment.currentAyetIndex);
                this.singleAdapter.notifyDataSetChanged();
                break;
            case 1:
                this.arabicAdapter.setPlayingIndex(QuranFragment.currentAyetIndex);
                this.arabicAdapter.notifyDataSetChanged();
                break;
            case 2:
                this.translationAdapter.setPlayingIndex(QuranFragment.currentAyetIndex);
                this.translationAdapter.notifyDataSetChanged();
                break;
        }
        // The pager is taken from the holder again here and the listener attached afresh to it.
        this.pager = pagerHolder.viewPager;
        this.pageChangeListener = new TabPageChangeListener(MelvatecPageFragment.this, 2);
        pager.addOnPageChangeListener(this.pageChangeListener);
        // Max is count minus one so progress maps one to one onto page indexes; with 604 pages the
        // bar runs 0 to 603.
        seekBar.setMax(pager.getAdapter().getCount()-1);
        seekBar.setProgress(pager.getCurrentItem());
    }

    /**
     * For each loaded translation, picks out the meal at index sira minus 1 for every ayet, in
     * ayet order. Example: ayets with sira 8 and 9 take entries 7 and 8 of each translation. The
     * outer list has one entry per translation and every inner list is as long as ayets; each sira
     * must lie from 1 to the translation's length.
     */
    public static ArrayList buildMeals(List ayets) {
        ArrayList meals = new ArrayList();
        for (int i = 0; i < QuranFragment.loadedMeals.size(); i++) {
            ArrayList mealList = new ArrayList();
            for (int j = 0; j < ayets.size(); j++) {
                int index = Integer.valueOf(((MelvatecAyet) ayets.get(j)).getSira()).intValue() - 1;
                mealList.add((MelvatecMeal) ((List) QuranFragment.loadedMeals.get(i)).get(index));
            }
            meals.add(mealList);
        }
        return meals;
    }

    /**
     * With save true, the index is stored first under melvatec_tema_value. Indexes 1 to 9 each
     * pick a text and background color pair; 0 and any other value only update lastIndex, leaving
     * colors unchanged and melvatecDialog open.
     */
    public final void applyTheme(int index, boolean save) {
        if (save) {
            SettingDB.getInstance(this.rootView.getContext()).duzenle("melvatec_tema_value", index);
        }
        QuranFragment.lastIndex = index;
        switch (index) {
            case 0:
                return;
            case 1:
                applyColors(this.rootView.getContext().getResources().getColor(R.color.colorWight), this.rootView.getContext().getResources().getColor(R.color.colorSiyah));
                return;
            case 2:
                applyColors(this.rootView.getContext().getResources().getColor(R.color.colorSiyah), this.rootView.getContext().getResources().getColor(R.color.colorWight));
                return;
            case 3:
                applyColors(this.rootView.getContext().getResources().getColor(R.color.colorSiyah), this.rootView.getContext().getResources().getColor(R.color.colorMelvatecBackground));
                return;
            case 4:
                applyColors(this.rootView.getContext().getResources().getColor(R.color.colorWight), this.rootView.getContext().getResources().getColor(R.color.colorMelvatecBackground2));
                return;
            case 5:
                applyColors(this.rootView.getContext().getResources().getColor(R.color.colorWight), this.rootView.getContext().getResources().getColor(R.color.arkaplan));
                return;
            case 6:
                applyColors(this.rootView.getContext().getResources().getColor(R.color.colorWight), this.rootView.getContext().getResources().getColor(R.color.colorGray));
                return;
            case 7:
                applyColors(this.rootView.getContext().getResources().getColor(R.color.colorWight), this.rootView.getContext().getResources().getColor(R.color.colorFistikYesili));
                return;
            case 8:
                applyColors(this.rootView.getContext().getResources().getColor(R.color.colorWight), this.rootView.getContext().getResources().getColor(R.color.colorPortakal));
                return;
            case 9:
                applyColors(this.rootView.getContext().getResources().getColor(R.color.colorWight), this.rootView.getContext().getResources().getColor(R.color.colorMavi));
                return;
            default:
                return;
        }
    }

    /**
     * Recolors the page background, surahLabel, a 1-pixel divider in the text color and the
     * current adapter's text; topicView keeps its color.
     */
    public final void applyColors(int textColor, int backgroundColor) {
        this.pageLayout.setBackgroundColor(backgroundColor);
        this.surahLabel.setTextColor(textColor);
        this.listView.setDivider(new ColorDrawable(textColor));
        this.listView.setDividerHeight(1);
        switch (ViewModeUtils.ordinal(this.mode)) {
            case 0:
                this.singleAdapter.setDefaultTextColor(textColor);
                this.singleAdapter.notifyDataSetChanged();
                break;
            case 1:
                this.arabicAdapter.setTextColor(textColor);
                this.arabicAdapter.notifyDataSetChanged();

                break;
            case 2:
                this.translationAdapter.setTextColor(textColor);
                this.translationAdapter.notifyDataSetChanged();
                break;
        }
        if (this.melvatecDialog != null) {
            this.melvatecDialog.dismiss();
        }
    }
}
