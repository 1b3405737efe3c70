/*
 * Produces a space-separated list of name/version pairs. The set given at construction is
 * formatted once. toVersionString appends whatever LibraryVersion entries sit in the holder's Set
 * target at call time.
 */
package app.libversion;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet {
    public final String libraryVersions;
    public final WrapperHolder holder;

    public LibraryVersionSet(Set set, WrapperHolder wrapperHolder) {
        this.libraryVersions = formatVersions(set);
        this.holder = wrapperHolder;
    }

    /**
     * Each entry becomes name/version, joined by single spaces in iterator order. For entries a 1
     * and b 2 the result is "a/1 b/2"; an empty set gives an empty string.
     */
    public static String formatVersions(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String toVersionString() {
        WrapperHolder wrapperHolder = this.holder;
        Set registered;
        // Locks on the Set object itself, so code that adds to the holder's set must synchronize
        // on that same object.
        synchronized (((Set) wrapperHolder.target)) {
            registered = Collections.unmodifiableSet((Set) wrapperHolder.target);
        }
        // With nothing registered, the precomputed string is returned as is, so no trailing space
        // is added.
        if (registered.isEmpty()) {
            return this.libraryVersions;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.libraryVersions);
        sb.append(' ');
        Set snapshot;
        synchronized (((Set) wrapperHolder.target)) {
            snapshot = Collections.unmodifiableSet((Set) wrapperHolder.target);
        }
        sb.append(formatVersions(snapshot));
        return sb.toString();
    }
}
