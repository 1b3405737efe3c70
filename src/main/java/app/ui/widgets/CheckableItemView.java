/*
 * A horizontal row that pairs a text label with a check box or radio button. The whole row, not
 * the button, takes taps and toggles the button through CheckableClickListener. The constructor
 * applies the theme's selectable background and fixed padding, creates the button from buttonType,
 * and then adds the label and button in the order that labelPosition gives.
 */
package app.ui.widgets;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

public final class CheckableItemView extends LinearLayout {

    public LabelPosition labelPosition = LabelPosition.BEFORE;
    public TextView label;
    public CompoundButton button;
    public ButtonType buttonType = ButtonType.CHECK_BOX;
    public Context context;
    /**
     * Null unless assigned; once set, clicks also update and notify the shared group.
     */
    public ButtonGroupHolder group;

    public CheckableItemView(Context context) {
        super(context);

        this.context = context;

        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        setBackgroundResource(outValue.resourceId);
        setClickable(true);
        setOrientation(LinearLayout.HORIZONTAL);
        setPadding(20, 32, 20, 32);

        label = new TextView(context);

        // Must run before applyLabelPosition, which adds the button to the layout; buttonType is
        // still CHECK_BOX here because field initializers run before this body.
        createButton();
        applyLabelPosition(labelPosition);
    }

    public final void applyLabelPosition(LabelPosition position) {
        switch (position) {
            case BEFORE:
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // A weight of 1 lets the label take the leftover width, which pushes the button to
                // the end of the row.
                params.weight = 1.0f;
                label.setLayoutParams(params);
                label.setGravity(Gravity.CENTER_VERTICAL);
                addView(label);
                addView(button);
                break;
            case AFTER:
                addView(button);
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                label.setLayoutParams(params);
                addView(label);
                break;
        }
    }

    public final void createButton() {
        switch (buttonType) {
            case CHECK_BOX:
                button = new CheckBox(context);
                break;
            case RADIO:
                button = new RadioButton(context);
                break;
            default:
                throw new RuntimeException("Unknown View Type");
        }
        button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Keeps the button from taking taps so they reach the row's listener, which flips the
        // state itself.
        button.setClickable(false);

        setOnClickListener(new CheckableClickListener(this));
    }
}
