/*
 * Chooses whether a checkable item builds a check box or a radio button.
 */
package app.ui.widgets;

public enum ButtonType {
    CHECK_BOX, RADIO
}
