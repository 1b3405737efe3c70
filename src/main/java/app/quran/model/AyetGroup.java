/*
 * Abstract base that holds one ayet list in reading order. The subclasses differ only in type.
 */
package app.quran.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The ayets of one page, surah or juz, in reading order.
 */
public abstract class AyetGroup {

    /**
     * Stored as passed, not copied. Later changes to the caller's list show through here.
     */
    public final List ayets;

    protected AyetGroup(ArrayList ayets) {
        this.ayets = ayets;
    }
}
