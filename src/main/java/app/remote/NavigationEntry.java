/*
 * Adds an integer mode to the destination id, drawer index and argument bundle handed to
 * NavigationBase.
 */
package app.remote;

import android.os.Bundle;

public final class NavigationEntry extends NavigationBase {
    public final int mode;

    public NavigationEntry(int destinationId, int drawerIndex, Bundle args, int mode) {
        super(destinationId, drawerIndex, args);
        this.mode = mode;
    }
}
