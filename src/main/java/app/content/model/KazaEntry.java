/*
 * Kind and date are fixed at construction, while id stays mutable; the two-argument form leaves id
 * at 0 until it is set.
 */
package app.content.model;

import prayer.PrayerType;

/**
 * One missed prayer: its kind and its date (dd.MM.yyyy); id is the row id once stored.
 */
public final class KazaEntry {
    public int id;
    public final PrayerType prayerType;
    public final String date;

    public KazaEntry(PrayerType prayerType, String date) {
        this.prayerType = prayerType;
        this.date = date;
    }

    public KazaEntry(int id, PrayerType prayerType, String date) {
        this.id = id;
        this.prayerType = prayerType;
        this.date = date;
    }
}
