package app.ui;

import android.view.View;

import com.lanrevio.ezanvaktipro.activity.permission;

import dialog.AlertDialogWindow;

/**
 * Both kinds behave the same: each click closes the dialog, then runs the stored action.
 */
public final class ActionClickListener implements View.OnClickListener
{
    public final int kind;
    public final AlertDialogWindow target;
    public final Runnable action;

    /**
     * The PermissionRunnable is stored as a Runnable, so it must implement Runnable.
     */
    public ActionClickListener(AlertDialogWindow paramAlertDialogWindow, PermissionRunnable paramPermissionRunnable, int kind) {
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
          // The dialog is closed before the action runs, so any window the action opens is not
          // placed under this dialog.
          target.close();
          action.run();
          return;
        }
        default: {
          int requestCode = permission.requestCode;
          target.close();
          action.run();
          return;
        }
      }
    }
}
