package app.quran.model;

import java.util.ArrayList;

/**
 * The ayets of one Quran surah.
 */
public final class SurahGroup extends AyetGroup {

    /**
     * Adds nothing to AyetGroup. The class exists only to mark the list as a surah.
     */
    public SurahGroup(ArrayList ayets) {
        super(ayets);
    }
}
