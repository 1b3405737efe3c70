/*
 * Keeps one shared Volley queue behind a synchronized getter, so concurrent first calls still
 * build only one queue.
 */
package requests;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue.
 */
public final class RequestQueues {
    private static RequestQueue queue;
    private static Context owner;

    private RequestQueues() {
    }

    /** The application's queue, created on first use; a null stack gives Volley's default one. */
    public static synchronized RequestQueue getInstance(Context context, BaseHttpStack stack) {
        // A new queue is built only when none exists or the application context differs from the
        // stored one; once a queue exists, the stack passed by later calls is ignored.
        if (queue == null || owner != context.getApplicationContext()) {
            owner = context.getApplicationContext();
            queue = Volley.newRequestQueue(owner, stack);
        }
        return queue;
    }
}
