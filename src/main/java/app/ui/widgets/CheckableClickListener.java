/*
 * Handles a tap on a checkable row. In a radio group it first unchecks every member, then reports
 * the row's position to the group's listener, and finally toggles the row. A radio row that is
 * among the group's buttons therefore always ends checked, because the toggle runs after the row
 * was just unchecked.
 */
package app.ui.widgets;

import android.view.View;

import com.lanrevio.llollox.CompoundButtonGroup;

import java.util.ArrayList;

public final class CheckableClickListener implements View.OnClickListener {

    public final CheckableItemView item;

    public CheckableClickListener(CheckableItemView item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (item.group != null) {
            CompoundButtonGroup group = item.group.group;
            if (group.buttonType == ButtonType.RADIO) {
                for (CheckableItemView v : group.buttons) {
                    v.button.setChecked(false);
                }
            }
            if (group.listener != null) {
                ((CheckableItemView) view).button.isChecked();
                int index = group.buttons.indexOf(view);
                group.listener.onSelected(index);
            }
        }
        item.button.setChecked(!item.button.isChecked());
    }
}
