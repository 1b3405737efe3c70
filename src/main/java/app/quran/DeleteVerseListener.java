/*
 * Handles both buttons of the bookmark delete confirmation. On action 0 it uses the
 * ActionClickListener that opened the dialog to reach the adapter and the bookmark. The row is
 * deleted from the database by id, then removed from the adapter's list, and the list is redrawn.
 */
package app.quran;

import android.content.DialogInterface;

import com.lanrevio.ezanvaktipro.entity.json.MelvatecAyet;

import app.content.ui.ActionClickListener;
import ja.TrackerDatabase;

/**
 * Buttons of the "delete bookmark?" dialog: action 0 deletes the bookmark and its row, any other
 * action only closes the dialog.
 */
public final class DeleteVerseListener implements DialogInterface.OnClickListener {

    public final ActionClickListener owner;
    public final int action;

    public DeleteVerseListener(ActionClickListener owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (action != 0) {
            return;
        }
        // Assumes the owner was created by SavedVerseAdapter with a MelvatecAyet target. Any other
        // pair throws ClassCastException.
        SavedVerseAdapter adapter = (SavedVerseAdapter) owner.adapter;
        MelvatecAyet ayet = (MelvatecAyet) owner.target;
        // The database is updated first, then the in-memory list. The list removal goes by object
        // equality, not by the stored position.
        new TrackerDatabase(adapter.activity, 2).deleteRow(ayet.getId());
        adapter.items.remove(ayet);
        adapter.notifyDataSetChanged();
    }
}
