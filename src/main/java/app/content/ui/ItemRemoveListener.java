/*
 * Dialog callback that acts only for kind 0. It deletes the KazaEntry's row, by id, from the
 * TrackerDatabase kaza store, removes the entry at the stored position from ChildListAdapter's
 * list, and redraws the list. The database row is deleted before the in-memory entry is removed.
 */
package app.content.ui;

import android.content.DialogInterface;

import app.content.model.KazaEntry;
import ja.TrackerDatabase;

public final class ItemRemoveListener implements DialogInterface.OnClickListener {
  public final ActionClickListener item;
  public final int kind;
  public ItemRemoveListener(ActionClickListener item, int kind) {
    this.kind = kind;
    this.item = item;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      case 0:
        ActionClickListener listener = this.item;
        TrackerDatabase.openKaza(((ChildListAdapter)listener.adapter).context).deleteRow(((KazaEntry)listener.target).id);
        ChildListAdapter adapter = (ChildListAdapter) listener.adapter;
        adapter.items.remove(listener.position);
        adapter.items = adapter.items;
        // A full refresh is used because every entry after the removed position moves down one
        // index.
        adapter.notifyDataSetChanged();
        break;
      case 1:
        break;
    }

  }

}
