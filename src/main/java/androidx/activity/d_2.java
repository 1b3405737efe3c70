/*
 * Context-ready callback that dispatches on selector a: 0 calls h_2.a on the stored target, and
 * any other value casts that target to d0_2 and calls d0_2.d. Instances with such selectors must
 * therefore be built with a d0_2.
 */
package androidx.activity;

import android.content.Context;

import androidx.fragment.app.d0_2;

import contextaware.ContextListener;

public final class d_2 implements ContextListener {
    public final int a;
    public final h_2 b;

    public d_2(h_2 helpLauncherImpl, int i) {
        this.a = i;
        this.b = helpLauncherImpl;
    }

    @Override
    public final void onContextReady(Context context) {
        int i = this.a;
        h_2 helpLauncherImpl = this.b;
        switch (i) {
            case 0:
                h_2.a(helpLauncherImpl);
                return;
            default:
                d0_2.d((d0_2) helpLauncherImpl);
                return;
        }
    }
}
