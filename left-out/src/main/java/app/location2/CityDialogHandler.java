// Left out of CityDialogHandler.java: R8 merged library members into this class (okhttp-style
// Headers toString/getPairCount kind 8, gRPC/okhttp getPort/getType/start, TimeoutPolicy, Endpoint and
// Hawk GsonParser constructors). No app code calls them.
import helpers.FragmentHelper;
import config.RequestConfig;
import flow.Emitter;
import flow.EmitterCallback;
import flow.Starter;
import flow.Subscription;
import format.Formatter;

import java.lang.reflect.Type;
import java.util.ArrayList;

import java.util.concurrent.TimeUnit;
import modes.ViewModeUtils;
import params.ParamHolder;
import policy.TimeoutPolicy;

import timing.Durations;
import transport.Endpoint;

    @Override // config.RequestConfig
    public final int getPort() {
        Endpoint endpoint = (Endpoint) this.source;
        // Ordinal 0 maps to port 443 and ordinal 1 to port 80; any other protocol is a programming
        // error and fails loudly.
        int i = ViewModeUtils.ordinal(endpoint.protocol);
        if (i == 0) {
            return 443;
        if (i != 1) {
            throw new AssertionError(FragmentHelper.nameOf(endpoint.protocol).concat(" not handled"));
        return 80;
    @Override
    public final String toString() {
        switch (this.kind) {
            case 8:
                StringBuilder builder = new StringBuilder();
                // An odd-length array drops its last name, since the pair count rounds down; for 5
                // entries only 2 lines are printed.
                int count = getPairCount();
                for (int i = 0; i < count; i++) {
                    int keyIdx = i * 2;
                    // The bounds checks print "null" instead of throwing; with the rounded-down
                    // pair count both indexes always fall inside the array.
                    builder.append(keyIdx >= 0 && keyIdx < ((String[]) this.source).length ? ((String[]) this.source)[keyIdx] : null);
                    builder.append(": ");
                    int valueIdx = keyIdx + 1;
                    builder.append(valueIdx >= 0 && valueIdx < ((String[]) this.source).length ? ((String[]) this.source)[valueIdx] : null);
                    builder.append("\n");
                return builder.toString();
            default:
                return super.toString();
    @Override // config.RequestConfig
    public final Type getType() {
        return (Type) this.source;
    @Override // remote.ResponseListener

    @Override // flow.Starter
    public final Object start(Emitter emitter) {
        Subscription subscription = new Subscription(emitter);
        emitter.register(new EmitterCallback(1, this, subscription));
        return subscription;
    public CityDialogHandler(ParamHolder params) {
        this.kind = 8;
        ArrayList arrayList = params.entries;
        // The entries are copied into an array, so later changes to params.entries do not reach
        // this handler.
        this.source = (String[]) arrayList.toArray(new String[arrayList.size()]);
    public CityDialogHandler(ParamHolder params, int i) {
        // The int argument is ignored; this behaves exactly like the one-argument constructor.
        this(params);
    public final int getPairCount() {
        return ((String[]) this.source).length / 2;
    public CityDialogHandler(TimeoutPolicy timeoutPolicy) {
        this.kind = 9;
        this.source = timeoutPolicy;
    public CityDialogHandler() {
        // Defaults to the Durations.DEFAULT amount counted in minutes.
        this(TimeUnit.MINUTES);
    public CityDialogHandler(TimeUnit timeUnit) {
        this(new TimeoutPolicy(Durations.DEFAULT, timeUnit));

