/*
 * Declares the HTTP verbs as calls that take a URL and headers and pass an HttpResponse to the
 * given d_2. patch, post and put also send a JSON body.
 */
package app.network;

import com.onesignal.core.internal.http.impl.i_2;

import org.json.JSONObject;

import wi.d_2;

public interface HttpClient {
   Object patch(final String url, final JSONObject json, final i_2 headers, final d_2<? super HttpResponse> continuation);
   Object delete(final String url, final i_2 headers, final d_2<? super HttpResponse> continuation);
   Object get(final String url, final i_2 headers, final d_2<? super HttpResponse> continuation);
   Object post(final String url, final JSONObject json, final i_2 headers, final d_2<? super HttpResponse> continuation);
   Object put(final String url, final JSONObject json, final i_2 headers, final d_2<? super HttpResponse> continuation);
}
