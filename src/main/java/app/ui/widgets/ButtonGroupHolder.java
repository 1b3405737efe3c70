/*
 * Wraps one button group so that an item view can refer to it.
 */
package app.ui.widgets;

import com.lanrevio.llollox.CompoundButtonGroup;

public final class ButtonGroupHolder {

    public final CompoundButtonGroup group;

    public ButtonGroupHolder(CompoundButtonGroup group) {
        this.group = group;
    }
}
