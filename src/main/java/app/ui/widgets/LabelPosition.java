/*
 * Places an item's label before or after its button in the row.
 */
package app.ui.widgets;

public enum LabelPosition {

    BEFORE, AFTER
}
