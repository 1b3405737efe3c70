/*
 * Keeps three kinds of small record lists in SQLite, with one database file per mode and a single
 * table named tablo in each. The mode fixed at construction picks the file name, the schema built
 * in onCreate and the reader that readAll dispatches to. Each reader fetches rows through
 * querySorted with a fixed sort choice and turns every row into an entity object. Every read or
 * write method opens a handle from the helper and closes it before returning, so calls need no
 * particular order and share no open connection.
 */
package ja;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanrevio.ezanvaktipro.entity.json.MelvatecAyet;
import com.lanrevio.ezanvaktipro.entity.json.Zikir;

import helpers.FragmentHelper;

import app.content.model.KazaEntry;

import java.util.ArrayList;

import prayer.PrayerType;

/**
 * SQLite helper shared by several small tables, selected by mode:
 *  - mode 1 (kazalar):           tablo (_id, kaza, date)
 *  - mode 2 (melvatec_yerimleri):   tablo (_id, sure_adi, sayfa_no, sira_no,
 *                                       cuz_no, sure_no, ayet_no)
 *  - mode 3 (zikirler):          tablo (_id, adi, toplam_sayi, current_sayi,
 *                                       tur, turkce_okunusu, turkce_meali,
 *                                       arapcasi, date)
 *
 * Upgrades drop the table and recreate it.
 */
public final class TrackerDatabase extends SQLiteOpenHelper {

    /**
     * Never changes after construction. Every switch in the class reads it: 1 and 2 are explicit
     * cases, and any other value falls to the zikir branch.
     */
    public final int mode;

    public static TrackerDatabase openKaza(Context context) {
        return new TrackerDatabase(context, 1);
    }

    public static TrackerDatabase openZikir(Context context) {
        return new TrackerDatabase(context, 3);
    }

    public TrackerDatabase(Context context, int dbMode) {
        // Mode 2 opens the file melvatec_yerimleri and mode 3 opens zikirler. Any other value,
        // including 1, opens kazalar. The schema version is always 1 and the cursor factory is the
        // default.
        super(context, dbMode == 2 ? "melvatec_yerimleri" : dbMode == 3 ? "zikirler" : "kazalar", null, 1);
        this.mode = dbMode;
    }

    /** Reads every row of the table belonging to this helper's mode. */
    public final ArrayList readAll() {
        // The list is raw, and its element type follows the mode: KazaEntry for 1, MelvatecAyet
        // for 2 and Zikir otherwise. Callers must cast the elements to match the helper they
        // opened.
        switch (this.mode) {
            case 1:
                return readKazalar();
            case 2:
                return readMelvatecAyetler();
            default:
                return readZikirler();
        }
    }

    private ArrayList<Zikir> readZikirler() {
        SQLiteDatabase readableDatabase = this.getReadableDatabase();
        // In the zikir branch, sort choice 2 orders rows by adi ascending.
        Cursor cursor = querySorted(2, readableDatabase, new String[]{"adi", "toplam_sayi", "current_sayi", "tur", "turkce_okunusu", "turkce_meali", "arapcasi", "date", "_id"});
        // Every looked-up column is in the projection, so none of these indexes is -1.
        int idxAdi = cursor.getColumnIndex("adi");
        int idxToplam = cursor.getColumnIndex("toplam_sayi");
        int idxCur = cursor.getColumnIndex("current_sayi");
        int idxTur = cursor.getColumnIndex("tur");
        int idxOkunusu = cursor.getColumnIndex("turkce_okunusu");
        int idxMeali = cursor.getColumnIndex("turkce_meali");
        int idxArapca = cursor.getColumnIndex("arapcasi");
        int idxDate = cursor.getColumnIndex("date");
        int idxId = cursor.getColumnIndex("_id");
        ArrayList<Zikir> list = new ArrayList<>();
        // On an empty table moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // toplam_sayi is stored as an INTEGER but is handed to Zikir as a string. For example,
            // 33 becomes "33".
            list.add(new Zikir(cursor.getInt(idxId), cursor.getString(idxDate), cursor.getInt(idxCur), cursor.getInt(idxTur), cursor.getString(idxAdi), String.valueOf(cursor.getInt(idxToplam)), cursor.getString(idxOkunusu), cursor.getString(idxMeali), cursor.getString(idxArapca)));
            cursor.moveToNext();
        }
        // Closing here ends this read, and the next call opens a fresh handle.
        readableDatabase.close();
        return list;
    }

    /** sortField: 1 = by _id, 2 and 3 = by mode-specific columns; any other value yields null. */
    public final Cursor querySorted(int sortField, SQLiteDatabase db, String[] projection) {
        // The sort column depends on both the mode and the choice. Only choice 1, by _id, means
        // the same thing in all three modes. The columns are compared by their declared types. In
        // mode 2, sira_no is TEXT, so the value "10" sorts before "9".
        switch (this.mode) {
            case 1:
                if (sortField == 1) {
                    return db.query("tablo", projection, null, null, null, null, "_id asc");
                } else if (sortField == 2) {
                    return db.query("tablo", projection, null, null, null, null, "kaza asc");
                } else if (sortField != 3) {
                    // Callers in this class pass only 2 or 3, so they never reach this null.
                    return null;
                } else {
                    return db.query("tablo", projection, null, null, null, null, "date asc");
                }
            case 2:
                if (sortField == 1) {
                    return db.query("tablo", projection, null, null, null, null, "_id asc");
                } else if (sortField == 2) {
                    return db.query("tablo", projection, null, null, null, null, "sira_no asc");
                } else if (sortField != 3) {
                    return null;
                } else {
                    return db.query("tablo", projection, null, null, null, null, "sure_adi asc");
                }
            default:
                if (sortField == 1) {
                    return db.query("tablo", projection, null, null, null, null, "_id asc");
                } else if (sortField == 2) {
                    return db.query("tablo", projection, null, null, null, null, "adi asc");
                } else if (sortField != 3) {
                    return null;
                } else {
                    return db.query("tablo", projection, null, null, null, null, "turkce_okunusu asc");
                }
        }
    }

    private ArrayList<KazaEntry> readKazalar() {
        SQLiteDatabase readableDatabase = this.getReadableDatabase();
        // Choice 2 in mode 1 orders by the kaza code, so entries come out grouped by prayer.
        Cursor cursor = querySorted(2, readableDatabase, new String[]{"kaza", "date", "_id"});
        int idxKaza = cursor.getColumnIndex("kaza");
        int idxDate = cursor.getColumnIndex("date");
        int idxId = cursor.getColumnIndex("_id");
        ArrayList<KazaEntry> list = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // The stored code maps as follows: 2 is OGLE, 3 is IKINDI, 4 is AKSAM, 5 is YATSI and
            // 6 is VITR. Any other code, including 1 or an unknown value, stays SABAH. For
            // example, a stored 4 yields AKSAM_NAMAZI.
            PrayerType prayerType = PrayerType.SABAH_NAMAZI;
            int kind = cursor.getInt(idxKaza);
            if (kind != 2) {
                if (kind != 3) {
                    if (kind != 4) {
                        if (kind != 5) {
                            if (kind == 6) {
                                prayerType = PrayerType.VITR_NAMAZI;
                            }
                        } else {
                            prayerType = PrayerType.YATSI_NAMAZI;
                        }
                    } else {
                        prayerType = PrayerType.AKSAM_NAMAZI;
                    }
                } else {
                    prayerType = PrayerType.IKINDI_NAMAZI;
                }
            } else {
                prayerType = PrayerType.OGLE_NAMAZI;
            }
            String date = cursor.getString(idxDate);
            int id = cursor.getInt(idxId);
            // The row's _id is copied into the entry, so it can later be passed to deleteRow.
            list.add(new KazaEntry(id, prayerType, date));
            cursor.moveToNext();
        }
        readableDatabase.close();
        return list;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        switch (this.mode) {
            case 1:
                // The prayer is stored as an integer code, and date is free text that is never
                // parsed here.
                db.execSQL("CREATE TABLE tablo (_id INTEGER PRIMARY KEY AUTOINCREMENT, kaza INTEGER, date TEXT); ");
                return;
            case 2:
                db.execSQL("CREATE TABLE tablo (_id INTEGER PRIMARY KEY AUTOINCREMENT, sure_adi TEXT, sayfa_no TEXT, sira_no TEXT, cuz_no TEXT, sure_no TEXT, ayet_no TEXT); ");
                return;
            default:
                db.execSQL("CREATE TABLE tablo (_id INTEGER PRIMARY KEY AUTOINCREMENT, adi TEXT, toplam_sayi INTEGER, current_sayi INTEGER, tur INTEGER, turkce_okunusu TEXT, turkce_meali TEXT, arapcasi TEXT, date TEXT); ");
                return;
        }
    }

    private ArrayList<MelvatecAyet> readMelvatecAyetler() {
        SQLiteDatabase readableDatabase = this.getReadableDatabase();
        // Choice 3 in mode 2 orders bookmarks by sure_adi as text.
        Cursor cursor = querySorted(3, readableDatabase, new String[]{"sure_adi", "sayfa_no", "sira_no", "cuz_no", "sure_no", "ayet_no", "_id"});
        int idxSureAdi = cursor.getColumnIndex("sure_adi");
        int idxSayfa = cursor.getColumnIndex("sayfa_no");
        int idxSira = cursor.getColumnIndex("sira_no");
        int idxCuz = cursor.getColumnIndex("cuz_no");
        int idxSureNo = cursor.getColumnIndex("sure_no");
        int idxAyetNo = cursor.getColumnIndex("ayet_no");
        int idxId = cursor.getColumnIndex("_id");
        ArrayList<MelvatecAyet> list = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Every bookmark field except _id is read back as a string, matching the TEXT columns.
            list.add(new MelvatecAyet(cursor.getInt(idxId), cursor.getString(idxSureAdi), cursor.getString(idxSayfa), cursor.getString(idxSira), cursor.getString(idxCuz), cursor.getString(idxSureNo), cursor.getString(idxAyetNo)));
            cursor.moveToNext();
        }
        readableDatabase.close();
        return list;
    }

    /**
     * Overwrites every data column of the row whose _id equals the zikir's id. If no such row
     * exists, nothing changes.
     */
    public final void updateZikir(Zikir zikir) {
        SQLiteDatabase writableDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("adi", zikir.getZikirAdi());
        contentValues.put("toplam_sayi", Integer.valueOf(zikir.getZikirSayisi()));
        // current_sayi is written as a Long. The column is INTEGER, so it reads back through
        // getInt, which narrows it to an int.
        contentValues.put("current_sayi", Long.valueOf(zikir.getCurrentSayi()));
        contentValues.put("tur", Integer.valueOf(zikir.getTur()));
        contentValues.put("turkce_okunusu", zikir.getTurkceOkunusu());
        contentValues.put("turkce_meali", zikir.getTurkceMeali());
        contentValues.put("arapcasi", zikir.getArapcasi());
        contentValues.put("date", zikir.getDate());
        // The id is joined into the where clause as text instead of being passed as an argument.
        writableDatabase.update("tablo", contentValues, "_id=" + zikir.getId(), null);
        writableDatabase.close();
    }

    /**
     * All three branches do the same thing, so a row is deleted by its _id whatever the mode. An
     * id with no matching row deletes nothing.
     */
    public final void deleteRow(long id) {
        switch (this.mode) {
            case 1:
                SQLiteDatabase writableDatabase = this.getWritableDatabase();
                // The where clause comes from FragmentHelper.concat, called with "_id=" and the
                // id.
                writableDatabase.delete("tablo", FragmentHelper.concat("_id=", id), null);
                writableDatabase.close();
                return;
            case 2:
                SQLiteDatabase writableDatabase2 = this.getWritableDatabase();
                writableDatabase2.delete("tablo", FragmentHelper.concat("_id=", id), null);
                writableDatabase2.close();
                return;
            default:
                SQLiteDatabase writableDatabase3 = this.getWritableDatabase();
                writableDatabase3.delete("tablo", FragmentHelper.concat("_id=", id), null);
                writableDatabase3.close();
                return;
        }
    }

    /**
     * Only the prayer code and the date are written. The entry's own id is ignored because
     * AUTOINCREMENT assigns a new _id.
     */
    public final void insertKaza(KazaEntry entry) {
        SQLiteDatabase writableDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("kaza", Integer.valueOf(entry.prayerType.code));
        contentValues.put("date", entry.date);
        writableDatabase.insert("tablo", null, contentValues);
        writableDatabase.close();
    }

    /**
     * A null where clause removes every row but keeps the table. The two branches are identical,
     * so this works the same in all modes.
     */
    public final void clearTable() {
        switch (this.mode) {
            case 1:
                SQLiteDatabase writableDatabase = this.getWritableDatabase();
                writableDatabase.delete("tablo", null, null);
                writableDatabase.close();
                return;
            default:
                SQLiteDatabase writableDatabase2 = this.getWritableDatabase();
                writableDatabase2.delete("tablo", null, null);
                writableDatabase2.close();
                return;
        }
    }

    /**
     * A new zikir always starts with current_sayi 0 and tur 1, whatever the passed object holds.
     * Its _id comes from AUTOINCREMENT.
     */
    public final void insertZikir(Zikir zikir) {
        SQLiteDatabase writableDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("adi", zikir.getZikirAdi());
        contentValues.put("toplam_sayi", Integer.valueOf(zikir.getZikirSayisi()));
        contentValues.put("current_sayi", Integer.valueOf(0));
        contentValues.put("tur", Integer.valueOf(1));
        contentValues.put("turkce_okunusu", zikir.getTurkceOkunusu());
        contentValues.put("turkce_meali", zikir.getTurkceMeali());
        contentValues.put("arapcasi", zikir.getArapcasi());
        contentValues.put("date", zikir.getDate());
        writableDatabase.insert("tablo", null, contentValues);
        writableDatabase.close();
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (this.mode) {
            case 1:
                db.execSQL("DROP TABLE IF EXISTS tablo");
                onCreate(db);
                return;
            case 2:
                db.execSQL("DROP TABLE IF EXISTS tablo");
                onCreate(db);
                return;
            default:
                db.execSQL("DROP TABLE IF EXISTS tablo");
                onCreate(db);
                return;
        }
    }
}
