/*
 * Reacts to a tap on a download button by checking the owner fragment's network state, then either
 * raising a confirmation dialog or showing a toast. The dialog's listeners receive this object
 * itself, with 0 for the yes button and 1 for the no button, and read owner and ayets from it,
 * which is why those fields are public.
 */
package app.quran.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.lanrevio.ezanvaktipro.alarm.R;

import helpers.FragmentHelper;

import app.ui.AppResources;

import util.Formatter;

import java.util.List;

/**
 * Download button handler for MelvatecSoundFragment. With a network connection it asks for
 * confirmation; without one it only shows a toast. The mode chooses what a confirmed "yes" does: 0
 * uses SearchConfirmListener, 1 uses AyetDownloadClickListener, and any other value uses
 * SoundDownloadClickListener.
 */
public final class ConfirmActionListener implements View.OnClickListener {
    /**
     * Supplies the network check that gates the dialog, and the rootView whose context styles the
     * dialog, resolves its strings and shows the toast.
     */
    public final MelvatecSoundFragment owner;
    /**
     * Passed through untouched; SearchConfirmListener filters it by surah name before downloading.
     */
    public final List ayets;

    /**
     * Fixed at construction, so one button always leads to the same kind of follow-up listener.
     */
    public final int mode;

    public ConfirmActionListener(MelvatecSoundFragment owner, List ayets, int mode) {
        this.mode=mode;
        this.owner = owner;
        this.ayets = ayets;
    }

    @Override
    public final void onClick(final View view) {
        AlertDialog.Builder builder;

        // The three branches differ only in the listener class given to the two buttons; a change
        // to the dialog's text, icon or theme must be made in all three.
        switch (mode) {
            case 0:
                Context context0;
                if (MelvatecSoundFragment.hasNetworkConnection(this.owner)) {
                    builder = new AlertDialog.Builder(this.owner.rootView.getContext(), R.style.AlertDialogTheme);
                    builder.setTitle(AppResources.getInstance(this.owner.rootView.getContext()).getString(R.string.app_name));
                    builder.setMessage(AppResources.getInstance(this.owner.rootView.getContext()).getString(R.string.diaol_17));
                    builder.setIcon(R.drawable.main_icon);
                    // One listener class serves both buttons and tells them apart by the second
                    // argument, so yes and no run the same class with 0 and 1.
                    builder.setPositiveButton(Formatter.getString(this.owner.rootView, R.string.yes), new SearchConfirmListener(ConfirmActionListener.this, 0));
                    builder.setNegativeButton(Formatter.getString(this.owner.rootView, R.string.no), new SearchConfirmListener(ConfirmActionListener.this, 1));
                    builder.show();
                    // Returning here keeps the offline toast below from also appearing once the
                    // dialog is up.
                    return;
                }
                // Offline path: no dialog is created and none of the follow-up listeners is built,
                // so nothing is downloaded.
                context0 = this.owner.rootView.getContext();
                FragmentHelper.showToast(this.owner.rootView, R.string.toast_bengin_3, context0, 1);
                break;

            case 1:
                Context context1;
                if (MelvatecSoundFragment.hasNetworkConnection(this.owner)) {
                    builder = new AlertDialog.Builder(this.owner.rootView.getContext(), R.style.AlertDialogTheme);
                    builder.setTitle(AppResources.getInstance(this.owner.rootView.getContext()).getString(R.string.app_name));
                    builder.setMessage(AppResources.getInstance(this.owner.rootView.getContext()).getString(R.string.diaol_17));
                    builder.setIcon(R.drawable.main_icon);
                    builder.setPositiveButton(Formatter.getString(this.owner.rootView, R.string.yes), new AyetDownloadClickListener(ConfirmActionListener.this, 0));
                    builder.setNegativeButton(Formatter.getString(this.owner.rootView, R.string.no), new AyetDownloadClickListener(ConfirmActionListener.this, 1));
                    builder.show();
                    return;
                }
                context1 = this.owner.rootView.getContext();
                FragmentHelper.showToast(this.owner.rootView, R.string.toast_bengin_3, context1, 1);
                break;

            default:
                Context context2;

                if (MelvatecSoundFragment.hasNetworkConnection(this.owner)) {
                    builder = new AlertDialog.Builder(this.owner.rootView.getContext(), R.style.AlertDialogTheme);
                    builder.setTitle(AppResources.getInstance(this.owner.rootView.getContext()).getString(R.string.app_name));
                    builder.setMessage(AppResources.getInstance(this.owner.rootView.getContext()).getString(R.string.diaol_17));
                    builder.setIcon(R.drawable.main_icon);
                    builder.setPositiveButton(Formatter.getString(this.owner.rootView, R.string.yes), new SoundDownloadClickListener(ConfirmActionListener.this, 0));
                    builder.setNegativeButton(Formatter.getString(this.owner.rootView, R.string.no), new SoundDownloadClickListener(ConfirmActionListener.this, 1));
                    builder.show();
                    return;
                }
                context2 = this.owner.rootView.getContext();
                FragmentHelper.showToast(this.owner.rootView, R.string.toast_bengin_3, context2, 1);
                break;
        }
    }
}
