/*
 * Background task that queues one Volley string request for urls[0], with listeners picked by
 * mode. It keeps the fragment, context and an int value so the listeners can reach them through
 * the task. CityDialogHandler reads all three to chain the next request.
 */
package app.location2;

import android.content.Context;
import android.os.AsyncTask;

import androidx.fragment.app.DialogFragment;

import app.dispatch2.FontGroupListener;

import com.android.volley.toolbox.StringRequest;

import requests.RequestQueues;

public final class RequestTask extends AsyncTask {
    public final Context context;
    public final DialogFragment fragment;
    public final int mode;
    /**
     * Holds the constructor's third argument; the fragments pass the tapped row position, and
     * CityDialogHandler copies it to the chained task.
     */
    public final int timeoutSeconds;

    /**
     * Argument i becomes timeoutSeconds and i2 becomes mode.
     */
    public RequestTask(DialogFragment fragment, Context context, int i, int i2) {
        this.mode = i2;
        this.fragment = fragment;
        this.timeoutSeconds = i;
        this.context = context;
    }

    public final void runRequest(String... urls) {
        // Mode 0 loads the city list, whose handler then starts mode 1 for the first city.
        switch (this.mode) {
            case 0:
                // Success goes to CityDialogHandler kind 1, and errors go to
                // CountryResponseListener, which ignores them.
                RequestQueues.getInstance(this.context, null).add(new StringRequest(urls[0], new CityDialogHandler(this, 1), new CountryResponseListener(this)));
                break;
            case 1:
                // Mode 1, started by CityDialogHandler, sends success to FontGroupListener code 29
                // and errors to CityDialogHandler kind 2.
                RequestQueues.getInstance(this.context, null).add(new StringRequest(urls[0], new FontGroupListener(this, 29), new CityDialogHandler(this, 2)));
                break;
            // Mode 2, which CityListFragment starts, and any other value use FontGroupListener
            // code 27.
            default:
                RequestQueues.getInstance(this.context, null).add(new StringRequest(urls[0], new FontGroupListener(this, 27), new CityDialogHandler(this, 0)));
                break;
        }
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        // Every mode takes the same path: the first URL is queued, and the result is always null.
        switch (this.mode) {
            case 0:
                runRequest((String[]) objArr);
                return null;
            case 1:
                runRequest((String[]) objArr);
                return null;
            default:
                runRequest((String[]) objArr);
                return null;
        }
    }
}
