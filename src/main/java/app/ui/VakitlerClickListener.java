/*
 * Routes clicks on VakitlerFragment views by action. Action 0 opens the permission activity, and
 * action 1 asks for confirmation before a reset. Actions 2, 3 and any other value join two of the
 * fragment's text fields with a newline and pass the result to VakitlerFragment.shareText.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.lanrevio.ezanvaktipro.activity.VakitlerFragment;
import com.lanrevio.ezanvaktipro.activity.permission;
import com.lanrevio.ezanvaktipro.alarm.R;

public final class VakitlerClickListener implements View.OnClickListener {

    public final VakitlerFragment fragment;
    public final int action;

    public VakitlerClickListener(VakitlerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                fragment.startActivity(new Intent(fragment.getActivity(), permission.class));
                break;

            case 1:
                // The dialog is built on the fragment's stored context, and that context must
                // allow showing a dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context,
                        R.style.AlertDialogTheme);
                builder.setTitle(fragment.context.getResources()
                        .getString(R.string.app_name));
                // getString2 uses the Context kept by the first AppResources.getInstance call, not
                // necessarily context.
                builder.setMessage(AppResources.getInstance(fragment.context)
                        .getString2(R.string.diaol_1));
                builder.setIcon(R.mipmap.ic_launcher_round);
                // Yes passes mode 0 to ResetDialogClickListener, which performs the reset. No
                // passes mode 1, which does nothing, so the dialog just closes.
                builder.setPositiveButton(
                        AppResources.getInstance(fragment.context)
                                .getString2(R.string.yes),
                        new ResetDialogClickListener(this, 0));
                builder.setNegativeButton(
                        AppResources.getInstance(fragment.context)
                                .getString2(R.string.no),
                        new ResetDialogClickListener(this, 1));
                builder.show();
                break;

            case 2:
                // Concatenation turns each CharSequence into its plain string, so styling spans
                // are dropped; for example, text 'A' and source 'B' share as 'A\nB'.
                String shareText = fragment.hadisText.getText() + "\n" + fragment.hadisSource.getText();
                VakitlerFragment.shareText(fragment, shareText);
                break;

            case 3:
                // Same shape as case 2: the text goes first and the source second.
                String shareText2 = fragment.ayetText.getText() + "\n" + fragment.ayetSource.getText();
                VakitlerFragment.shareText(fragment, shareText2);
                break;
            default:
                // The default branch puts the title before the body, and every action value
                // outside 0 to 3 lands here.
                String shareText3 = fragment.ilmihalTitle.getText() + "\n" + fragment.ilmihalText.getText();
                VakitlerFragment.shareText(fragment, shareText3);
                break;
        }

    }
}
