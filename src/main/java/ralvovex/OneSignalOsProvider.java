/*
 * Builds one af.d_2 lazily on the first getOs call, from a new h0_2 and the application's context,
 * and returns that same object on every later call.
 */
package ralvovex;

import com.onesignal.core.internal.application.impl.n_2;
import com.onesignal.session.internal.outcomes.impl.h0_2;

import we.f_2;

public final class OneSignalOsProvider implements ze.d_2 {

    private final f_2 _application;

    /**
     * Volatile, so a thread that sees a non-null value outside the lock also sees its construction
     * complete.
     */
    private volatile af.d_2 ralvoVex;

    private final Object lock;

    @Override
    public ze.c_2 getOs() {
        // Double-checked: the unlocked test skips locking once the object exists, and the locked
        // recheck stops two racing threads from both constructing one.
        if (this.ralvoVex == null) {
            synchronized (this.lock) {
                if (this.ralvoVex == null) {
                    h0_2 sqlLiteOutcomeEventsFactory = new h0_2();
                    n_2 application = (n_2) this._application;
                    ralvoVex = new af.d_2(sqlLiteOutcomeEventsFactory, application.getAppContext(), 0, 4, null);
                }
            }
        }

        af.d_2 database = ralvoVex;
        return database;
    }

    public OneSignalOsProvider(f_2 _application) {
        this._application = _application;

        this.lock = new Object();
    }
}
