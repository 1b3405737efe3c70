/*
 * Sound entry whose name and download URL are read-only after reflection fills them. The isExists
 * and isSelected flags can be changed afterwards through their setters.
 */
package com.lanrevio.ezanvaktipro.entity;

import androidx.annotation.Keep;

public class Sound {
    @Keep
    private String dowlandUrl;
    @Keep
    private boolean isExists;
    @Keep
    private boolean isSelected;
    @Keep
    private String name;

    public final String getDowlandUrl() {
        return dowlandUrl;
    }

    public final String getName() {
        return name;
    }

    public final boolean isExists() {
        return isExists;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    public final void setIsExists(boolean isExists) {
        this.isExists = isExists;
    }

    public final void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
