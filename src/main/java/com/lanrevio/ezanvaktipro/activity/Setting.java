/*
 * Holds one row of the settings table that SettingDB reads and writes: an id, a key, an int value
 * and a string value. The two-argument constructors set the key and only one of the two values, so
 * id and the other value keep Java defaults (0 or null). The four-argument constructor is the one
 * SettingDB uses when it rebuilds rows read from the database.
 */
package com.lanrevio.ezanvaktipro.activity;

import androidx.annotation.Keep;

@Keep
public class Setting
{
    @Keep
    private int id;

    @Keep
    private String key;

    @Keep
    private int value_int;

    @Keep
    private String value_str;

    public Setting(int id, String key,int value_int,String value_str)
    {
        this.id = id;
        this.key = key;
        this.value_int = value_int;
        this.value_str = value_str;
    }

    public Setting(String key,int value_int)
    {
        this.key = key;
        this.value_int = value_int;
    }

    public Setting(String key,String value_str)
    {
        this.key = key;
        this.value_str = value_str;
    }

    public Setting()
    {

    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public int getValue_int() {
        return value_int;
    }

    public String getValue_str() {
        return value_str;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue_int(int value_int) {
        this.value_int = value_int;
    }

    public void setValue_str(String value_str) {
        this.value_str = value_str;
    }
}
