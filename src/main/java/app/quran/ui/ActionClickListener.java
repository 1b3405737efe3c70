package app.quran.ui;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import helpers.FragmentHelper;

/**
 * Click handler for the Quran start screen; the action id picks between going back and opening the
 * meal chooser.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int actionId;              // The ID of the action to perform on click.
    public final MelvatecStartFragment owner;  // The owner fragment of the button.

    /**
     * Constructs a new ActionClickListener.
     * @param owner The owner fragment of the button.
     * @param actionId The ID of the action to perform on click.
     */
    public ActionClickListener(MelvatecStartFragment owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    /**
     * Called when a button is clicked.
     * @param view The clicked button.
     */
    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                // Go back to the previous activity.
                owner.getActivity().onBackPressed();
                break;

            // Any id other than 0 opens the meal dialog, so new actions must get their own case
            // first.
            default:
                // Show a dialog with meal options for Quran verses.
                FragmentManager fragmentManager = owner.getFragmentManager();
                FragmentTransaction fragmentTransaction = FragmentHelper.newTransaction(fragmentManager, fragmentManager);
                // An existing dialog under the same tag is dropped in the same transaction before
                // the new one is shown, so two copies never stack.
                Fragment prev = fragmentManager.findFragmentByTag("MeallerDialogFragment");
                DialogFragment dialogFragment = new MealSelectionDialogFragment();
                if (prev != null) {
                    fragmentTransaction.remove(prev);
                }
                fragmentTransaction.addToBackStack(null);
                // The tag here must match the lookup above for that removal to work.
                dialogFragment.show(fragmentTransaction, "MeallerDialogFragment");
                break;
        }
    }
}
