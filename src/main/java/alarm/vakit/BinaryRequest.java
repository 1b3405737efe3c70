package alarm.vakit;

import f3.p_2;
import f3.s_2;
import f3.t_2;

import g.j_2;

import java.util.HashMap;
import java.util.Map;

import app.dispatch2.CompassCallback;
import p4.c_2;

public final class BinaryRequest extends p_2 {
    public final HashMap params;
    public final s_2 listener;

    public BinaryRequest(String url, j_2 listener, CompassCallback compassCallback) {
        super(url, compassCallback);
        // Caching is off, so every request of this kind goes to the network.
        setShouldCache(false);
        this.listener = listener;
        this.params = null;
    }

    @Override
    public final void deliverResponse(Object obj) {
        // The result must be a byte array; parseNetworkResponse passes networkResponse.b as that
        // result.
        this.listener.onResponse((byte[]) obj);
    }

    @Override
    public final Map getParams() {
        return this.params;
    }

    @Override
    public final t_2 parseNetworkResponse(f3.j_2 networkResponse) {
        f3.b_2 cacheEntry = c_2.v(networkResponse);
        return new t_2(networkResponse.b, cacheEntry);
    }
}
