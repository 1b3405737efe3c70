// Stand-in for ShowMoreText's ShowMoreTextView (JitPack, not served here): shows the first lines with a "more" label and expands or collapses on a tap.
package com.skyhope.showmoretextview;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ShowMoreTextView extends AppCompatTextView {

    private CharSequence fullText = "";
    private int showingLine = 1;
    private String showMoreText = "Show more";
    private String showLessText = "Show less";
    private int showMoreColor = Color.RED;
    private int showLessColor = Color.RED;
    private boolean expanded;
    private boolean rendering;

    public ShowMoreTextView(Context context) {
        this(context, null);
    }

    public ShowMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> {
            expanded = !expanded;
            render();
        });
        addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (right - left != oldRight - oldLeft) {
                render();
            }
        });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!rendering) {
            fullText = text == null ? "" : text;
            expanded = false;
        }
        super.setText(text, type);
    }

    public void setShowingLine(int lines) {
        showingLine = Math.max(1, lines);
        render();
    }

    public void addShowMoreText(String text) {
        showMoreText = text;
        render();
    }

    public void addShowLessText(String text) {
        showLessText = text;
        render();
    }

    public void setShowMoreColor(int color) {
        showMoreColor = color;
        render();
    }

    public void setShowLessTextColor(int color) {
        showLessColor = color;
        render();
    }

    private void render() {
        if (fullText == null) {
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (expanded) {
            text.append(fullText).append(" ");
            appendLabel(text, showLessText, showLessColor);
        } else if (width > 0) {
            StaticLayout layout = new StaticLayout(fullText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
            if (layout.getLineCount() <= showingLine) {
                text.append(fullText);
            } else {
                int end = Math.max(0, layout.getLineEnd(showingLine - 1) - showMoreText.length() - 4);
                text.append(fullText.subSequence(0, end)).append("... ");
                appendLabel(text, showMoreText, showMoreColor);
            }
        } else {
            text.append(fullText);
        }
        rendering = true;
        super.setText(text, BufferType.SPANNABLE);
        rendering = false;
    }

    private static void appendLabel(SpannableStringBuilder text, String label, int color) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), 0);
    }
}
