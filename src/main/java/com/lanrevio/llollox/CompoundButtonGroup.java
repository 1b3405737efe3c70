/*
 * Builds a vertical LinearLayout of CheckableItemView rows, one for each string in entries. The
 * starting entries and the radio or check-box mode are read from XML attributes. Each row gets a
 * ButtonGroupHolder that points back at this group. Check state lives in each row's button and is
 * read or set by index. setEntries only stores a copy, so reDraw must be called afterwards before
 * the rows change.
 */
package com.lanrevio.llollox;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lanrevio.ezanvaktipro.alarm.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.widgets.ButtonGroupHolder;
import app.ui.widgets.ButtonType;
import app.ui.widgets.CheckableItemView;
import app.ui.widgets.SelectionListener;

/**
 * A vertical group of labelled buttons, one row per entry. Entries come from android:entries or
 * setEntries followed by reDraw; app:compoundType="radio" keeps a single row checked.
 */
public class CompoundButtonGroup extends LinearLayout {

    /**
     * Check boxes are the default; only a compoundType of 1 switches to RADIO, and any other value
     * keeps check boxes.
     */
    public ButtonType buttonType = ButtonType.CHECK_BOX;
    /**
     * Rows are kept in the same order as entries, so index i here is position i in the
     * checked-position methods; reDraw clears and refills the list.
     */
    public final ArrayList<CheckableItemView> buttons = new ArrayList<>();
    public List<String> entries = new ArrayList<>();
    public SelectionListener listener;

    public CompoundButtonGroup(Context context) {
        this(context, null);
    }

    public CompoundButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CompoundButtonGroup);
            CharSequence[] values = a.getTextArray(R.styleable.CompoundButtonGroup_android_entries);
            if (a.getInt(R.styleable.CompoundButtonGroup_compoundType, 0) == 1) {
                buttonType = ButtonType.RADIO;
            }
            // Both attributes are read before recycle, because the TypedArray must not be touched
            // after it is recycled.
            a.recycle();
            if (values != null) {
                for (CharSequence value : values) {
                    entries.add(value.toString());
                }
            }
        }
        // Both constructors reach this call, so a group built in code without attributes starts
        // with no rows.
        reDraw();
    }

    public void setEntries(List<String> entries) {
        // The caller's list is copied, so later changes to it do not reach the group; no rows are
        // rebuilt here.
        this.entries = new ArrayList<>(entries);
    }

    /** Rebuilds the rows from the entries; every row starts unchecked. */
    public void reDraw() {
        removeAllViews();
        buttons.clear();
        for (String entry : entries) {
            CheckableItemView item = new CheckableItemView(getContext());
            item.group = new ButtonGroupHolder(this);
            item.label.setText(entry);
            buttons.add(item);
            addView(item);
        }
    }

    /**
     * Checks only the row at position and unchecks all the others; an out-of-range position such
     * as -1 unchecks every row.
     */
    public void setCheckedPosition(int position) {
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).button.setChecked(i == position);
        }
    }

    /**
     * Each index is boxed and matched against the Integer elements; positions past the last row
     * are ignored, and an empty list unchecks everything.
     */
    public void setCheckedPositions(List<Integer> positions) {
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).button.setChecked(positions.contains(i));
        }
    }

    /**
     * Returns the checked indexes in ascending order, or an empty list when no row is checked.
     */
    public List<Integer> getCheckedPositions() {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).button.isChecked()) {
                positions.add(i);
            }
        }
        return positions;
    }

    public void setOnButtonSelectedListener(SelectionListener listener) {
        this.listener = listener;
    }
}
