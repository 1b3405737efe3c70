/*
 * One-method callback: implementers reload their kaza list whenever refresh is called.
 */
package app.kaza.ui;

/**
 * Called once new kaza entries are stored, so the screen that opened the add form shows them.
 */
public interface KazaRefresher {
    void refresh();
}
