package app.quran.model;

import java.util.ArrayList;

/**
 * The ayets of one Quran page.
 */
public final class PageGroup extends AyetGroup {

    /**
     * Adds nothing to AyetGroup. The class exists only to mark the list as a page.
     */
    public PageGroup(ArrayList ayets) {
        super(ayets);
    }
}
