/*
 * Stores settings in a single SQLite table whose rows have an auto-increment id, a text key, an
 * int value and a text value, and converts rows to and from Setting objects. Each public method
 * opens the database through SQLiteOpenHelper and closes it before returning. duzenle writes a
 * value for a key and getSetting reads one, and both first insert a row through kayitEkle when the
 * key is absent, so reading a key stores its default. getInstance builds a new helper on every
 * call.
 */
package com.lanrevio.ezanvaktipro.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import helpers.FragmentHelper;

@Keep
public class SettingDB extends SQLiteOpenHelper
{
    /**
     * Veritabanı Bilgileri
     */
    @Keep
    private static final int VERITABANI_VERSION = 1;

    @Keep
    private static final String VERITABANI_ISMI = "ayarlar";

    /**
     * Tablo Bilgileri
     */
    @Keep
    private static final String TABLO_ISMI = "tablo";

    @Keep
    private static final String ID = "_id";

    @Keep
    private static final String KEY_COLUMN = "_key";

    @Keep
    private static final String VALUE_INT_COLUMN = "_value_int";

    @Keep
    private static final String VALUE_STR_COLUMN = "_value_str";

    /**
     * Private, so every instance comes from getInstance.
     */
    @Keep
    private SettingDB(Context context)
    {
        super(context, VERITABANI_ISMI, null, VERITABANI_VERSION);
    }

    @Keep
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // The key column has no UNIQUE constraint, so one key can have several rows; the update
        // and read methods below handle every row that matches a key.
        db.execSQL("CREATE TABLE " + TABLO_ISMI + " (" +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_COLUMN + " TEXT, " +
                VALUE_INT_COLUMN + " INTEGER, " +
                VALUE_STR_COLUMN + " TEXT); ");
    }

    @Keep
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // All stored settings are discarded on upgrade; nothing is migrated to the new table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLO_ISMI);
        onCreate(db);
    }

    /**
     * The id of the Setting is not written, so SQLite assigns the next id. The helper returns the
     * same cached database object from getWritableDatabase, so the close here also closes the
     * handle the caller holds.
     */
    @Keep
    private void kayitEkle(Setting kayit)
    {
        SQLiteDatabase veritabani = this.getWritableDatabase();

        ContentValues degerler = new ContentValues();
        degerler.put(KEY_COLUMN, kayit.getKey());
        degerler.put(VALUE_INT_COLUMN, kayit.getValue_int());
        degerler.put(VALUE_STR_COLUMN, kayit.getValue_str());

        veritabani.insert(TABLO_ISMI, null, degerler);
        veritabani.close();
    }

    /**
     * Sets the int value of every row with this key and stores an empty string value. For a
     * missing key a row is inserted first and then queried again; for example duzenle("x", 3) on
     * an empty table ends with the row (new id, x, 3, "").
     */
    @Keep
    public void duzenle(String key, int value_int)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor c = db.rawQuery("SELECT * FROM " + TABLO_ISMI + " WHERE " + KEY_COLUMN + " = ?", new String[]{String.valueOf(key)});

        if (c.getCount() == 0)
        {
            kayitEkle(new Setting(key, value_int));

            // The handle was already closed inside kayitEkle, so a fresh one is opened before the
            // query runs again.
            db.close();
            db = this.getReadableDatabase();

            c = db.rawQuery("SELECT * FROM " + TABLO_ISMI + " WHERE " + KEY_COLUMN + " = ?", new String[]{String.valueOf(key)});
        }

        if (c.moveToFirst())
        {
            do
            {
                ContentValues values = new ContentValues();
                values.put(ID, c.getInt(c.getColumnIndex(ID)));
                values.put(KEY_COLUMN, key);
                values.put(VALUE_INT_COLUMN, value_int);
                values.put(VALUE_STR_COLUMN, "");
                // Each row is updated by its own id, so all duplicates of a key receive the same
                // values.
                db.update(TABLO_ISMI, values, ID + " = ?", new String[]{String.valueOf(c.getInt(c.getColumnIndex(ID)))});
            }
            while (c.moveToNext());
        }

        c.close();
        db.close();
    }

    /**
     * Works the same way as the int version, but stores value_str and sets the int column to 0.
     * Any exception is printed and swallowed, and the finally block closes the cursor and database
     * in every case.
     */
    @Keep
    public void duzenle(String key, String value_str)
    {
        SQLiteDatabase db = null;
        Cursor c = null;
        try
        {
            db = this.getWritableDatabase();
            c = db.rawQuery("SELECT * FROM " + TABLO_ISMI + " WHERE " + KEY_COLUMN + " = ?", new String[]{key});

            if (c.getCount() == 0) {
                kayitEkle(new Setting(key, value_str));

                db.close();
                db = this.getWritableDatabase();

                c = db.rawQuery("SELECT * FROM " + TABLO_ISMI + " WHERE " + KEY_COLUMN + " = ?", new String[]{key});
            }

            if (c.moveToFirst()) {
                do {
                    ContentValues values = new ContentValues();
                    values.put(ID, c.getInt(c.getColumnIndex(ID)));
                    values.put(KEY_COLUMN, key);
                    values.put(VALUE_INT_COLUMN, 0);
                    values.put(VALUE_STR_COLUMN, value_str);
                    db.update(TABLO_ISMI, values, ID + " = ?", new String[]{String.valueOf(c.getInt(c.getColumnIndex(ID)))});
                }
                while (c.moveToNext());
            }
        }
        catch (Exception e) {e.printStackTrace();}
        finally
        {
            if (c != null) {c.close();}
            if (db != null) {db.close();}
        }
    }

    /**
     * id picks the sort column (1 id, 2 key, 3 int value, 4 string value) and asc picks the
     * direction; any other id returns null. For example, getCursor(2, true, ...) orders rows by
     * _key ascending.
     */
    @Keep
    private Cursor getCursor(int id, boolean asc, SQLiteDatabase veritabanı, String[] kolonlar)
    {
        String siralama = " desc";

        if (asc)
        {
            siralama = " asc";
        }

        switch (id)
        {
            case 1:

                return veritabanı.query(TABLO_ISMI, kolonlar, null, null, null, null, ID + siralama);

            case 2:

                return veritabanı.query(TABLO_ISMI, kolonlar, null, null, null, null, KEY_COLUMN + siralama);

            case 3:

                return veritabanı.query(TABLO_ISMI, kolonlar, null, null, null, null, VALUE_INT_COLUMN + siralama);

            case 4:

                return veritabanı.query(TABLO_ISMI, kolonlar, null, null, null, null, VALUE_STR_COLUMN + siralama);

            default:

                return null;
        }
    }

    /**
     * A new helper is built on each call; no instance is shared between callers.
     */
    @Keep
    public static SettingDB getInstance(Context context)
    {
        return new SettingDB(context);
    }

    /**
     * Returns every row sorted by key in ascending order (getCursor case 2), or an empty list for
     * an empty table; column indexes are looked up once, before the loop.
     */
    @Keep
    public List<Setting> tumKayitlar()
    {
        SQLiteDatabase veritabani = this.getReadableDatabase();

        String[] kolonlar = new String[]{KEY_COLUMN, VALUE_INT_COLUMN, VALUE_STR_COLUMN, ID};
        Cursor cursor = getCursor(2, true, veritabani, kolonlar);

        int keyColumn = cursor.getColumnIndex(KEY_COLUMN);
        int valueIntColumn = cursor.getColumnIndex(VALUE_INT_COLUMN);
        int valueStrColumn = cursor.getColumnIndex(VALUE_STR_COLUMN);
        int idColumn = cursor.getColumnIndex(ID);

        List<Setting> kayitlar = new ArrayList<>();

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
        {
            String key = cursor.getString(keyColumn);
            int value_int = cursor.getInt(valueIntColumn);
            String value_str = cursor.getString(valueStrColumn);
            int id = cursor.getInt(idColumn);

            kayitlar.add(new Setting(id,key,value_int,value_str));
        }

        veritabani.close();

        return kayitlar;
    }

    /**
     * Deletes every row; because the id column is AUTOINCREMENT, ids given out later keep counting
     * up from the highest one used.
     */
    @Keep
    public void sil()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLO_ISMI, null, null);
        db.close();
    }

    /**
     * The where clause comes from FragmentHelper.withPrefix with "_id=" and the id, and no
     * selection arguments are passed.
     */
    @Keep
    public void sil(long id)
    {
        SQLiteDatabase veritabani = this.getWritableDatabase();

        veritabani.delete(TABLO_ISMI, FragmentHelper.withPrefix(ID + "=", id), null);
        veritabani.close();
    }

    /**
     * Returns the row for key, inserting one with defaultValue and a null string value first if
     * none exists, so that first call returns the default with a fresh id.
     */
    @Keep
    public Setting getSetting(String key, int defaultValue)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM " + TABLO_ISMI + " WHERE " + KEY_COLUMN + " = ?", new String[]{String.valueOf(key)});

        if (c.getCount() == 0)
        {
            kayitEkle(new Setting(key, defaultValue));
            db.close();
            // kayitEkle closed the shared handle, so it is reopened before the second query.
            db = this.getReadableDatabase();
            c = db.rawQuery("SELECT * FROM " + TABLO_ISMI + " WHERE " + KEY_COLUMN + " = ?", new String[]{String.valueOf(key)});
        }

        Setting setting = null;

        // setting is overwritten for each row, so with duplicate keys the last row in cursor order
        // is returned; the result is null only if the query finds no row.
        if (c.moveToFirst())
        {
            do
            {
                int keyColumn = c.getColumnIndex(KEY_COLUMN);
                int valueIntColumn = c.getColumnIndex(VALUE_INT_COLUMN);
                int valueStrColumn = c.getColumnIndex(VALUE_STR_COLUMN);
                int idColumn = c.getColumnIndex(ID);

                String stringKey = c.getString(keyColumn);
                int valueInt = c.getInt(valueIntColumn);
                String valueStr = c.getString(valueStrColumn);
                int id = c.getInt(idColumn);

                setting = new Setting(id, stringKey, valueInt, valueStr);
            }
            while (c.moveToNext());
        }

        c.close();
        db.close();
        return setting;
    }

    /**
     * Same flow as the int version; an inserted default row gets int value 0, the Java default of
     * a Setting built from a key and a string.
     */
    @Keep
    public Setting getSetting(String key, String defaultValue)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM " + TABLO_ISMI + " WHERE " + KEY_COLUMN + " = ?", new String[]{String.valueOf(key)});

        if (c.getCount() == 0)
        {
            kayitEkle(new Setting(key, defaultValue));
            db.close();
            db = this.getReadableDatabase();
            c = db.rawQuery("SELECT * FROM " + TABLO_ISMI + " WHERE " + KEY_COLUMN + " = ?", new String[]{String.valueOf(key)});
        }

        Setting setting = null;

        if (c.moveToFirst())
        {
            do
            {
                int keyColumn = c.getColumnIndex(KEY_COLUMN);
                int valueIntColumn = c.getColumnIndex(VALUE_INT_COLUMN);
                int valueStrColumn = c.getColumnIndex(VALUE_STR_COLUMN);
                int idColumn = c.getColumnIndex(ID);

                String stringKey = c.getString(keyColumn);
                int valueInt = c.getInt(valueIntColumn);
                String valueStr = c.getString(valueStrColumn);
                int id = c.getInt(idColumn);

                setting = new Setting(id, stringKey, valueInt, valueStr);
            }
            while (c.moveToNext());
        }

        c.close();
        db.close();
        return setting;
    }
}
