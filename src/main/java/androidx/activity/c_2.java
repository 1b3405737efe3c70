/*
 * Supplies a saved-state Bundle by dispatching on selector a: 0 delegates to h_2.b, 1 to d0_2.e,
 * and any other value calls V() on the target. The target must match that choice, or the cast
 * throws.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.d0_2;
import androidx.fragment.app.y0_2;

import state.StateProvider;

public final class c_2 implements StateProvider {
    public final int a;
    public final Object b;

    public c_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Bundle saveState() {
        int i = this.a;
        Object obj = this.b;
        switch (i) {
            case 0:
                return h_2.b((h_2) obj);
            case 1:
                return d0_2.e((d0_2) obj);
            default:
                return ((y0_2) obj).V();
        }
    }
}
