// Left out of CountryResponseListener.java: R8 merged library members into this class
// (grpc-okhttp writeHeaders as sendRequest, a Lookup apply, the LinkedHashSet constructor). No app code calls them.
import encoding.Encoder;
import flow.Lookup;

import query.Query;

import trace.Trace;
import transport.RequestWriter;
import transport.Session;
import wire.Outgoing;

import java.util.LinkedHashSet;

import java.util.Optional;

    public CountryResponseListener() {
        this.target = new LinkedHashSet<>();

    public final void sendRequest(Outgoing request, byte[] payload) {
        Trace.begin();
            // The request path is the descriptor's full name after a leading slash.
            String str = "/" + ((Session) this.target).descriptor.fullName;
            if (payload != null) {
                // The payload travels base64-encoded in the query string.
                ((Session) this.target).hasQueryPayload = true;
                str = str + "?" + Encoder.DEFAULT.encode(payload);
            // Headers are written under the session state's lock so concurrent writers cannot
            // interleave.
            synchronized (((Session) this.target).state.lock) {
                RequestWriter.writeHeaders(((Session) this.target).state, request, str);
        } catch (Throwable error) {
            // Trace cleanup runs on failure too; a failure there is attached to the original error
            // rather than replacing it.
                Trace.current.getClass();
            } catch (Throwable suppressed) {
                error.addSuppressed(suppressed);
            throw error;
        Trace.current.getClass();

    @Override // flow.Lookup
    public final Object apply(Object obj) {
        return Optional.ofNullable(((Lookup) this.target).apply((Query) obj));

