/*
 * Click listener that dismisses the given AlertDialog and then runs the stored Runnable, so the
 * dialog is already closed when the action starts; every value of kind takes the same path.
 */
package app.ui;

import android.view.View;

import com.lanrevio.ezanvaktipro.activity.permission;

import androidx.appcompat.app.AlertDialog;

public final class ActionClickListener implements View.OnClickListener
{
    public final int kind;
    public final AlertDialog target;
    public final Runnable action;

    /**
     * Arguments arrive as dialog, action, then kind, which differs from the order of the fields.
     */
    public ActionClickListener(AlertDialog paramAlertDialogWindow, Runnable paramPermissionRunnable, int kind) {
        this.kind = kind;
        this.target = paramAlertDialogWindow;
        this.action = paramPermissionRunnable;
    }

    @Override
    public final void onClick(View paramView)
    {
      switch (kind) {
        case 0: {
          int requestCode = permission.requestCode;
          target.dismiss();
          action.run();
          return;
        }
        default: {
          int requestCode = permission.requestCode;
          target.dismiss();
          action.run();
          return;
        }
      }
    }
}
