/*
 * Handles the two buttons of the dialog that SanalHalakaFragment.ensureFilesThenPlay shows when a
 * recording is absent. Action 0, the positive button, starts a KazaBackgroundTask for the
 * fragment's zikirFiles with mode 2 and an empty string argument. Any other action backs out of
 * the screen.
 */
package app.ui.zikir;

import android.content.DialogInterface;

import app.kaza.ui.KazaBackgroundTask;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SanalHalakaFragment fragment;


    public DialogClickListener(SanalHalakaFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                new KazaBackgroundTask(
                        fragment,
                        fragment.rootView.getContext(),
                        fragment.zikirFiles,
                        2
                ).execute(new String[]{""});
                break;

            default:
                fragment.getActivity().onBackPressed();

                break;

        }

    }
}
