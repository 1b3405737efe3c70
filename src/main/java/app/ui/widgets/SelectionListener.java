/*
 * Callback that receives the position of a clicked item within its group.
 */
package app.ui.widgets;

public interface SelectionListener {

    void onSelected(int selected);
}
