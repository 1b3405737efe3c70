/*
 * Holds one row of a time list: an int icon id, a label and the time text. All three are set in
 * the constructor and can be replaced through setters.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data;

import androidx.annotation.Keep;

@Keep
public class Time {

@Keep
private String time;

@Keep
private String timeName;

@Keep
private int iconId;

/**
 * Arguments arrive as icon, name, time, and the strings are kept as given without parsing.
 */
public Time(int IconId, String timeName, String time) {
this.iconId = IconId;
this.timeName = timeName;
this.time = time;
}


public int getIconId() {
return iconId;
}

public void setIconId(int IconId){
    this.iconId = IconId;
}

public void setTime(String value) {
    this.time = value;
}

public void setTimeName(String value) {
    this.timeName = value;
}

public String time() {
    return time;
}

public String timeName() {
    return timeName;
}
}
