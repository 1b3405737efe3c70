/*
 * Holds the on-screen state of one sound. Its name and link are fixed when it is built, while
 * color, progress, maximum progress and selection are changed later through setters.
 */
package com.lanrevio.ezanvaktipro.entity.multimedia;

import androidx.annotation.Keep;

public class MultimediaSoundModel {

    @Keep
    private boolean exists;

    @Keep
    private String name;

    @Keep
    private String link;

    @Keep
    private int color;

    @Keep
    private int progress;

    @Keep
    private int maxProgress;

    @Keep
    private boolean selected;


    /**
     * Only name and link are set here. Color, progress and maxProgress start at 0 and selected
     * starts at false until their setters run.
     */
    public MultimediaSoundModel(String name, String link) {
        this.name = name;
        this.link = link;
    }

    public final int getColor() {
        return color;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final String getLink() {
        return link;
    }

    public final int getMaxProgress() {
        return maxProgress;
    }

    public final void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public final String getName() {
        return name;
    }

    public final int getProgress() {
        return progress;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setExists(boolean exists) {
        this.exists = exists;
    }
}
