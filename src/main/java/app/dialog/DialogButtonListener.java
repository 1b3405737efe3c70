/*
 * Dialog button callback that dispatches on kind. Only kinds 3 and 5 have an action, dismissing
 * the dialog. The button pressed (which) is never consulted.
 */
package app.dialog;

import android.content.DialogInterface;

/**
 * Dialog button listener whose kind picks the action; kinds 3 (compass sensor warning) and 5
 * (qibla info) close the dialog.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;

    public DialogButtonListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any other kind matches no case and returns without doing anything.
        switch (this.kind) {
            case 3:
            case 5:
                dialog.dismiss();
                return;
        }
    }
}
