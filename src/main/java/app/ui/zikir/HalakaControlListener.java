/*
 * Drives the halaka player controls. initPlayer gives each of six buttons its own instance, and
 * action picks the behavior: 0 previous, 1 next, 2 back, 3 play or pause, 4 stop, and any other
 * value toggles looping. It reads and replaces the fragment's shared state directly: index,
 * currentFile, player and the per-entry read flags in zikirList. When no player exists yet, every
 * action except back first checks the network, then either calls ensureFilesThenPlay or shows a
 * toast.
 */
package app.ui.zikir;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.Time;

import helpers.FragmentHelper;
import app.ui.AppResources;

import java.io.File;
import java.util.List;

public final class HalakaControlListener implements View.OnClickListener {
    public final int action;
    public final SanalHalakaFragment fragment;


    public HalakaControlListener(SanalHalakaFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                if (fragment.player != null) {

                    // Previous: the fragment's index is decremented first, and the check then
                    // decides whether it fell off the front. With two recordings, index 1 becomes
                    // 0 and takes the else branch, while index 0 becomes -1 and is reset to 1.
                    int newIndex = --fragment.index;
                    String[] files = fragment.zikirFiles;
                    // wrap around to the last zikir
                    if (newIndex < 0) {
                        fragment.index = 1;
                        // The old player is stopped before the field is replaced by a fresh
                        // MediaPlayer for the newly selected file under Zikirler in zikirDir.
                        fragment.player.stop();
                        fragment.currentFile = new File(fragment.zikirDir, "Zikirler/" + files[fragment.index]);
                        fragment.player = MediaPlayer.create(fragment.rootView.getContext(), Uri.parse(fragment.currentFile.getPath()));

                        // Clears the read flag on every Time entry of the selected recording, so
                        // none of its entries counts as already read when playback restarts.
                        for (int i = 0; i < ((List) fragment.zikirList.get(fragment.index)).size(); ++i) {
                            ((Time) ((List) fragment.zikirList.get(fragment.index)).get(i)).setIsRead(false);
                        }
                    } else {
                        fragment.player.stop();
                        fragment.currentFile = new File(fragment.zikirDir, "Zikirler/" + files[fragment.index]);
                        fragment.player = MediaPlayer.create(fragment.rootView.getContext(), Uri.parse(fragment.currentFile.getPath()));

                        for (int i = 0; i < ((List) fragment.zikirList.get(fragment.index)).size(); ++i) {
                            ((Time) ((List) fragment.zikirList.get(fragment.index)).get(i)).setIsRead(false);
                        }
                    }

                    // startPlayback sets the name and schedules the UpdateTask for the new player
                    // and its entry list.
                    fragment.startPlayback((List) fragment.zikirList.get(fragment.index), fragment.player);
                    // MediaPlayer.create returns null when the file cannot be prepared, hence the
                    // check. Looping is switched off after every track change.
                    if (fragment.player != null)
                        fragment.player.setLooping(false);
                    // The counter restarts at zero, and the button shows the same icon that case 3
                    // sets when pausing.
                    fragment.counterText.setText("0");
                    fragment.playPauseButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ayeni94));
                } else {
                    // No player means playback never started, so ensureFilesThenPlay is only
                    // reached while the network is available. Otherwise a toast is shown.
                    boolean unlocked = AppResources.getInstance(fragment.rootView.getContext()).isNetworkAvailable();
                    if (unlocked) {
                        fragment.ensureFilesThenPlay();
                    } else {
                        FragmentHelper.showToast(fragment.rootView, R.string.toast_bengin_3, fragment.rootView.getContext(), 1);
                    }
                }
                break;

            case 1:
                if (fragment.player != null) {

                    // Next mirrors case 0. Index 0 becomes 1 and takes the else branch, while
                    // index 1 becomes 2 and wraps to 0. The bound 1 matches the two entries of
                    // zikirFiles.
                    int newIndex = ++fragment.index;
                    String[] files = fragment.zikirFiles;
                    // wrap around to the first zikir
                    if (newIndex > 1) {
                        fragment.index = 0;
                        fragment.player.stop();
                        fragment.currentFile = new File(fragment.zikirDir, "Zikirler/" + files[fragment.index]);
                        fragment.player = MediaPlayer.create(fragment.rootView.getContext(), Uri.parse(fragment.currentFile.getPath()));

                        for (int i = 0; i < ((List) fragment.zikirList.get(fragment.index)).size(); ++i) {
                            ((Time) ((List) fragment.zikirList.get(fragment.index)).get(i)).setIsRead(false);
                        }
                    } else {
                        fragment.player.stop();
                        fragment.currentFile = new File(fragment.zikirDir, "Zikirler/" + files[fragment.index]);
                        fragment.player = MediaPlayer.create(fragment.rootView.getContext(), Uri.parse(fragment.currentFile.getPath()));
                        for (int i = 0; i < ((List) fragment.zikirList.get(fragment.index)).size(); ++i)
                            ((Time) ((List) fragment.zikirList.get(fragment.index)).get(i)).setIsRead(false);
                    }
                    fragment.startPlayback((List) fragment.zikirList.get(fragment.index), fragment.player);
                    if (fragment.player != null)
                        fragment.player.setLooping(false);
                    fragment.counterText.setText("0");
                    fragment.playPauseButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ayeni94));
                } else {
                    boolean unlocked = AppResources.getInstance(fragment.rootView.getContext()).isNetworkAvailable();
                    if (unlocked) {
                        fragment.ensureFilesThenPlay();
                    } else {
                        FragmentHelper.showToast(fragment.rootView, R.string.toast_bengin_3, fragment.rootView.getContext(), 1);
                    }
                }

                break;
            // Back leaves the screen whether or not a player exists.
            case 2:
                fragment.getActivity().onBackPressed();
                break;

            case 3:
                // The early return keeps the null player from being used below.
                if (fragment.player == null) {
                    boolean unlocked = AppResources.getInstance(fragment.rootView.getContext()).isNetworkAvailable();
                    if (unlocked) {
                        fragment.ensureFilesThenPlay();
                    } else {
                        FragmentHelper.showToast(fragment.rootView, R.string.toast_bengin_3, fragment.rootView.getContext(), 1);
                    }
                    return;
                }
                // Toggles by the player's current state and swaps the icon: ayeni94 while paused,
                // ayeni93 while playing.
                if (fragment.player.isPlaying()) {
                    fragment.playPauseButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ayeni94));
                    fragment.player.pause();
                } else {
                    fragment.playPauseButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ayeni93));
                    fragment.player.start();
                }

                break;
            case 4:
                if (fragment.player == null) {
                    boolean unlocked = AppResources.getInstance(fragment.rootView.getContext()).isNetworkAvailable();
                    if (unlocked) {
                        fragment.ensureFilesThenPlay();
                    } else {
                        FragmentHelper.showToast(fragment.rootView, R.string.toast_bengin_3, fragment.rootView.getContext(), 1);
                    }
                    return;
                }

                // Stop only acts on a playing player and leaves a paused one as it is. A stopped
                // MediaPlayer cannot start again without being prepared, so a fresh player is
                // created for the same index, and the read flags and counter are reset.
                if (fragment.player.isPlaying()) {
                    fragment.player.stop();
                    fragment.counterText.setText("0");

                    for (int i = 0; i < ((List) fragment.zikirList.get(fragment.index)).size(); ++i)
                        ((Time) ((List) fragment.zikirList.get(fragment.index)).get(i)).setIsRead(false);
                    fragment.currentFile = new File(fragment.zikirDir, "Zikirler/" + fragment.zikirFiles[fragment.index]);
                    fragment.player = MediaPlayer.create(fragment.rootView.getContext(), Uri.parse(fragment.currentFile.getPath()));
                    fragment.startPlayback((List) fragment.zikirList.get(fragment.index), fragment.player);
                    fragment.playPauseButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ayeni94));
                }

                break;

            default:
                if (fragment.player == null) {
                    boolean unlocked = AppResources.getInstance(fragment.rootView.getContext()).isNetworkAvailable();
                    if (unlocked) {
                        fragment.ensureFilesThenPlay();
                    } else {
                        FragmentHelper.showToast(fragment.rootView, R.string.toast_bengin_3, fragment.rootView.getContext(), 1);
                    }
                    return;
                }

                // Flips looping on the current player only. A track change in case 0 or 1 turns it
                // off again.
                if (!fragment.player.isLooping()) {
                    fragment.player.setLooping(true);
                } else {
                    fragment.player.setLooping(false);
                }

                break;
        }

    }

}
