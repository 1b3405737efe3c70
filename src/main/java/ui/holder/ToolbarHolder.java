/*
 * Holds two references, toolbar of type w_2 and callbacks; both are final, set once by the
 * constructor, and never checked for null.
 */
package ui.holder;

import androidx.appcompat.widget.w_2;

import callbacks.Callbacks;

public final class ToolbarHolder {
    public final w_2 toolbar;
    public final Callbacks callbacks;

    public ToolbarHolder(w_2 toolbar, Callbacks callbacks) {
        super();
        this.toolbar = toolbar;
        this.callbacks = callbacks;
    }
}
