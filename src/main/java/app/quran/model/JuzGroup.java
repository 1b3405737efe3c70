package app.quran.model;

import java.util.ArrayList;

/**
 * The ayets of one Quran juz.
 */
public final class JuzGroup extends AyetGroup {

    /**
     * Adds nothing to AyetGroup. The class exists only to mark the list as a juz.
     */
    public JuzGroup(ArrayList ayets) {
        super(ayets);
    }
}
