/*
 * Dialog click listener that ignores its constructor argument and does nothing when clicked.
 */
package app.ui;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(int sort) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
