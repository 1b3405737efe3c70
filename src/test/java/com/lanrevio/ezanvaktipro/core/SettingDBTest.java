/*
 * Checks the settings store through its singleton. A first read with a default stores that
 * default, and a later default does not replace it. duzenle overwrites the value for both int and
 * String settings, and a stored null String is returned as null rather than as the default.
 */
package com.lanrevio.ezanvaktipro.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.lanrevio.ezanvaktipro.activity.SettingDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings store every screen reads: defaults are kept on first read, later writes replace them. */
@RunWith(RobolectricTestRunner.class)
public class SettingDBTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void intSettingKeepsItsDefaultUntilChanged() {
        // Robolectric gives each test a new application, so this key is absent at first; the
        // default 1 is stored and returned.
        assertEquals(1, SettingDB.getInstance(context).getSetting("firstOpen", 1).getValue_int());
        // the default was stored: another default does not replace it
        assertEquals(1, SettingDB.getInstance(context).getSetting("firstOpen", 7).getValue_int());
        // duzenle overwrites the stored value, and the default passed on the next read is then
        // ignored.
        SettingDB.getInstance(context).duzenle("firstOpen", 0);
        assertEquals(0, SettingDB.getInstance(context).getSetting("firstOpen", 1).getValue_int());
        // All the reads and the write touched one key, so exactly one record exists.
        assertEquals(1, SettingDB.getInstance(context).tumKayitlar().size());
    }

    @Test
    public void stringSettingKeepsItsDefaultUntilChanged() {
        assertEquals("", SettingDB.getInstance(context).getSetting("vakitMiladiText", "").getValue_str());
        SettingDB.getInstance(context).duzenle("vakitMiladiText", "05.03.2024");
        SettingDB.getInstance(context).duzenle("selectedTown", "ÇANKAYA");
        assertEquals("05.03.2024", SettingDB.getInstance(context).getSetting("vakitMiladiText", "x").getValue_str());
        assertEquals("ÇANKAYA", SettingDB.getInstance(context).getSetting("selectedTown", null).getValue_str());
        // The cast selects the String overload of duzenle. The next read returns null rather than
        // "x", so a stored null counts as a value, not as a missing key.
        SettingDB.getInstance(context).duzenle("selectedTown", (String) null);
        assertEquals(null, SettingDB.getInstance(context).getSetting("selectedTown", "x").getValue_str());
    }
}
