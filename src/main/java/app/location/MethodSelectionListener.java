/*
 * Single-method callback that receives the Methods value the user chose from the
 * calculation-method list.
 */
package app.location;

import com.lanrevio.ezanvaktipro.fragment.setLocation.data.Methods;

/**
 * Told which calculation method the user picked in the methods list.
 */
public interface MethodSelectionListener {
    void onMethodSelected(Methods method);
}
