/*
 * Robolectric tests of TrackerDatabase's two tables, each opened through a factory on the
 * application context. Kaza entries are inserted out of order, read back sorted by prayer with
 * their ids filled in, then removed by one id and by clearing the whole table. Zikir rows are
 * inserted with only their texts and target, read back sorted by name with count 0 and round 1,
 * updated by id, and deleted by id, with each step checked through a fresh readAll.
 */
package com.lanrevio.ezanvaktipro.zikirkazadua;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.lanrevio.ezanvaktipro.entity.json.Zikir;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.content.model.KazaEntry;
import ja.TrackerDatabase;
import prayer.PrayerType;

/** The kaza and zikir tables of TrackerDatabase insert, read, update and delete. */
@RunWith(RobolectricTestRunner.class)
public class TrackerDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void kazaRowsComeBackByPrayerWithTheirIdsAndGoOneByOneOrAll() {
        TrackerDatabase kaza = TrackerDatabase.openKaza(context);
        // Rows go in out of prayer order, vitr first and sabah second, so the order read back can
        // only come from the database's sorting and not from insertion order.
        kaza.insertKaza(new KazaEntry(PrayerType.VITR_NAMAZI, "02.01.2024"));
        kaza.insertKaza(new KazaEntry(PrayerType.SABAH_NAMAZI, "01.01.2024"));
        kaza.insertKaza(new KazaEntry(PrayerType.IKINDI_NAMAZI, "03.01.2024"));

        List<KazaEntry> rows = kaza.readAll();
        // A size of three assumes the kaza table starts this test empty.
        assertEquals(3, rows.size());
        // ordered by prayer code, each prayer read back as the one stored
        assertEquals(PrayerType.SABAH_NAMAZI, rows.get(0).prayerType);
        assertEquals("01.01.2024", rows.get(0).date);
        assertEquals(PrayerType.IKINDI_NAMAZI, rows.get(1).prayerType);
        assertEquals(PrayerType.VITR_NAMAZI, rows.get(2).prayerType);

        // Deletes the ikindi row by the id that readAll filled in. Vitr then moves from index 2 to
        // index 1, which shows that only that one row went.
        kaza.deleteRow(rows.get(1).id);
        rows = kaza.readAll();
        assertEquals(2, rows.size());
        assertEquals(PrayerType.VITR_NAMAZI, rows.get(1).prayerType);

        // clearTable removes every row at once, and readAll then gives an empty list rather than
        // null, since size() is called on it.
        kaza.clearTable();
        assertEquals(0, kaza.readAll().size());
    }

    @Test
    public void zikirRowsStartAtZeroAreUpdatedByIdAndDeleted() {
        TrackerDatabase zikirs = TrackerDatabase.openZikir(context);
        zikirs.insertZikir(new Zikir("10:00:00 / 01.01.2024", "Subhanallah", "33", "Sübhanallah", "Allah eksiklikten uzaktır", "سبحان الله"));
        // This row is inserted second but read back first, because Elhamdulillah sorts before
        // Subhanallah by name.
        zikirs.insertZikir(new Zikir("10:00:00 / 01.01.2024", "Elhamdulillah", "33", "Elhamdülillah", "Hamd Allah'a", "الحمد لله"));

        List<Zikir> rows = zikirs.readAll();
        assertEquals(2, rows.size());
        Zikir first = rows.get(0);
        // ordered by name; a new zikir starts at count 0, round 1
        assertEquals("Elhamdulillah", first.getZikirAdi());
        assertEquals(0, first.getCurrentSayi());
        assertEquals(1, first.getTur());

        first.setCurrentSayi(12);
        first.setTur(3);
        // updateZikir is given the object read back from the table, which carries the row id it
        // writes to.
        zikirs.updateZikir(first);
        Zikir read = (Zikir) zikirs.readAll().get(0);
        assertEquals(12, read.getCurrentSayi());
        assertEquals(3, read.getTur());
        // The target of 33 survives the update, so only the count and the round changed.
        assertEquals("33", read.getZikirSayisi());
        // The other row still reads 0, so the update touched only the row with first's id.
        assertEquals(0, ((Zikir) zikirs.readAll().get(1)).getCurrentSayi());

        zikirs.deleteRow(first.getId());
        rows = zikirs.readAll();
        assertEquals(1, rows.size());
        assertEquals("Subhanallah", rows.get(0).getZikirAdi());
    }
}
