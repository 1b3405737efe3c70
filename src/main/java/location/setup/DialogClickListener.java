/*
 * Click handler for a dialog button tied to a HostFragment. Kind 0 only cancels the dialog; any
 * other kind first calls startActivity on the fragment with its hostActivity field and then
 * cancels.
 */
package location.setup;

import android.content.DialogInterface;

public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final HostFragment fragment;
    public final int kind;

    public DialogClickListener(HostFragment fragment, int kind) {
        this.kind=kind;
        this.fragment=fragment;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                dialog.cancel();
                break;
            default:
                fragment.startActivity(fragment.hostActivity);
                dialog.cancel();
                break;
        }
    }
}
