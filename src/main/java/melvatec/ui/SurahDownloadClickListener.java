/*
 * Handles a click by first asking the fragment whether the device is online, then either shows a
 * yes/no confirmation dialog or only a message. Both dialog buttons get a
 * SurahSoundDownloadListener built on this listener, told apart by kind 0 and 1, so that listener
 * reaches the fragment and the ayet list through the two fields kept here.
 */
package melvatec.ui;

import android.app.AlertDialog;
import android.view.View;

import com.lanrevio.ezanvaktipro.alarm.R;

import java.util.List;

import app.ui.AppResources;
import helpers.FragmentHelper;
import util.Formatter;

/**
 * Button 5 of the ayet options: asks whether to download the recitation of the whole surah.
 */
public final class SurahDownloadClickListener implements View.OnClickListener {

    public final MelvatecOptionsFragment fragment;
    public final List ayets;

    public SurahDownloadClickListener(MelvatecOptionsFragment fragment, List ayets) {
        this.fragment = fragment;
        this.ayets = ayets;
    }

    @Override
    public final void onClick(View v) {
        if (MelvatecOptionsFragment.isOnline(fragment)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.rootView.getContext(), R.style.AlertDialogTheme);
            builder.setTitle(AppResources.getInstance(fragment.rootView.getContext()).getString(R.string.app_name));
            builder.setMessage(AppResources.getInstance(fragment.rootView.getContext()).getString(R.string.diaol_17));
            builder.setIcon(R.drawable.main_icon);
            // Kind 0 goes with the positive button and kind 1 with the negative one; both read the
            // fragment and ayets back from this object.
            builder.setPositiveButton(Formatter.getString(fragment.rootView, R.string.yes), new SurahSoundDownloadListener(this, 0));
            builder.setNegativeButton(Formatter.getString(fragment.rootView, R.string.no), new SurahSoundDownloadListener(this, 1));
            builder.show();
        } else {
            // When offline the dialog is never built, so no download choice is offered at all.
            FragmentHelper.showMessage(fragment.rootView, R.string.vakit_update_2, fragment.rootView.getContext(), 0);
        }
    }
}
