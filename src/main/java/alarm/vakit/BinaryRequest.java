/*
 * Fetches a URL with Volley and passes the raw response body to the given listener as an undecoded
 * byte array, while errors go to the error listener handed to the superclass.
 */
package alarm.vakit;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

public final class BinaryRequest extends Request<byte[]> {
    public final HashMap params;
    public final Response.Listener<byte[]> listener;

    public BinaryRequest(String url, Response.Listener<byte[]> listener, Response.ErrorListener compassCallback) {
        super(url, compassCallback);
        // Responses are neither stored in nor served from Volley's cache, so each request goes to
        // the network.
        setShouldCache(false);
        this.listener = listener;
        // No parameters are ever set, so getParams returns null.
        this.params = null;
    }

    @Override
    public final void deliverResponse(byte[] obj) {
        // The result is the raw body; parseNetworkResponse passes networkResponse.data as that
        // result.
        this.listener.onResponse((byte[]) obj);
    }

    @Override
    public final Map getParams() {
        return this.params;
    }

    @Override
    public final Response<byte[]> parseNetworkResponse(NetworkResponse networkResponse) {
        Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(networkResponse);
        return Response.success(networkResponse.data, cacheEntry);
    }
}
