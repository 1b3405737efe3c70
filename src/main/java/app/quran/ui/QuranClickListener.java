/*
 * Handles taps on one page fragment's playback and navigation controls. The action code fixed at
 * construction picks the behaviour, and every branch reads or changes state held on the owner
 * fragment: ayet lists, position, player, adapters and playAll. Play/pause first resolves the ayet
 * list for the current view mode. It then plays that ayet's cached audio, pauses it, or opens a
 * sound dialog when the ayet has no sound file yet. Stop rewinds position to 0, the toggle flips
 * playAll, and any other code goes back.
 */
package app.quran.ui;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecAyet;

import helpers.FragmentHelper;
import app.util.ViewModeUtils;

import java.io.File;
import java.io.IOException;

public final class QuranClickListener implements View.OnClickListener {
   public final int action;
   public final MelvatecPageFragment owner;

    public QuranClickListener(MelvatecPageFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }
    /**
     * Handles play/pause (0), stop (1), the play-all toggle (2) and back (other) depending on the action.
     * @param v The clicked view.
     */
    @Override
    public final void onClick(View v) {
        int ayetLength;
        switch(action){
            case 0:
                // View-mode ordinals map to sources out of order: 0 uses ayetSourceB, 1
                // ayetSourceC and 2 ayetSourceA; any other ordinal keeps the previous ayets list.
                switch(ViewModeUtils.ordinal(this.owner.mode)) {
                    case 0:
                        this.owner.ayets = this.owner.ayetSourceB.ayets;
                        break;
                    case 1:
                        this.owner.ayets = this.owner.ayetSourceC.ayets;
                        break;
                    case 2:
                        this.owner.ayets = this.owner.ayetSourceA.ayets;
                }

                // pendingIndex becomes the playing position before the null check, so it must be a
                // valid index into the chosen list or get() throws.
                this.owner.position = this.owner.pendingIndex;
                if (this.owner.ayets != null) {
                    ayetLength = this.owner.position;
                    if (((MelvatecAyet)this.owner.ayets.get(ayetLength)).getIsSoundFileExists()) {
                        if (!this.owner.player.isPlaying()) {
                            // The cache path is MelvatecSound/<folder>/<surah>_<ayet>.mp3, for
                            // example MelvatecSound/x/2_255.mp3.
                            this.owner.currentFile = new File(this.owner.cacheDir, "MelvatecSound/" + this.owner.sound.getLink() + "/" + ((MelvatecAyet)this.owner.ayets.get(this.owner.position)).getSureno() + "_" + ((MelvatecAyet)this.owner.ayets.get(this.owner.position)).getAyetno() + ".mp3");
                            if (this.owner.currentFile.exists()) {
                                try {
                                    // MediaPlayer only accepts setDataSource in its idle state, so
                                    // reset() is needed after any earlier playback; prepare() is
                                    // synchronous, so start() can follow at once.
                                    this.owner.player.reset();
                                    this.owner.player.setDataSource(this.owner.rootView.getContext(), Uri.parse(this.owner.currentFile.getPath()));
                                    this.owner.player.prepare();
                                    this.owner.player.start();
                                    // Shared static index on QuranFragment, recorded only once
                                    // playback has actually started.
                                    QuranFragment.currentAyetIndex = this.owner.pendingIndex;
                                    switch(ViewModeUtils.ordinal(this.owner.mode)) {
                                        case 0:
                                            this.owner.singleAdapter.setHighlightedPosition(this.owner.position);
                                            break;
                                        case 1:
                                            this.owner.arabicAdapter.setHighlightedIndex(this.owner.position);
                                            break;
                                        case 2:
                                            this.owner.translationAdapter.setHighlightedIndex(this.owner.position);
                                    }

                                    // Scrolls the list so the highlighted ayet row is visible.
                                    this.owner.listView.setSelection(this.owner.position);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            this.owner.playButton.setImageDrawable(this.owner.rootView.getContext().getResources().getDrawable(R.drawable.ayenikuranduraklat));
                            // The owner fragment handles the end of each ayet through this
                            // listener.
                            this.owner.player.setOnCompletionListener(this.owner);
                        } else {
                            this.owner.playButton.setImageDrawable(this.owner.rootView.getContext().getResources().getDrawable(R.drawable.ayeni76));
                            // A later tap takes the branch above, which resets the player and
                            // starts the ayet file again from its beginning.
                            this.owner.player.pause();
                        }

                        return;
                    }

                    // No sound for this ayet yet: show the sound dialog instead
                    FragmentManager fragmentManager = this.owner.getFragmentManager();
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
                    // Any dialog already shown under this tag is removed in the same transaction,
                    // so only one sound dialog exists at a time.
                    Fragment fragment = fragmentManager.findFragmentByTag("MelvatecSoundFragment");
                    MelvatecSoundFragment melvatecSoundFragment = new MelvatecSoundFragment(this.owner.sound, (MelvatecAyet)this.owner.ayets.get(this.owner.position), this.owner);
                    if (fragment != null) {
                        fragmentTransaction.remove(fragment);
                    }

                    // The back-stack entry lets the back button pop this transaction; show() adds
                    // the dialog and commits the transaction.
                    fragmentTransaction.addToBackStack(null);
                    melvatecSoundFragment.show(fragmentTransaction, "MelvatecSoundFragment");
                }

                return;
            case 1:
                // Position returns to the first ayet even when nothing was playing.
                this.owner.position = 0;
                if (this.owner.player != null && this.owner.player.isPlaying()) {
                    this.owner.player.stop();
                    // reset() after stop() puts the player back in the idle state that the play
                    // branch expects.
                    this.owner.player.reset();
                    this.owner.playButton.setImageDrawable(this.owner.rootView.getContext().getResources().getDrawable(R.drawable.ayeni76));
                }

                return;
            case 2:
                this.owner.playAll = !this.owner.playAll;
                return;
            default:
                this.owner.getActivity().onBackPressed();
        }

    }
}
