/*
 * Stores a zzab and a String at construction; accept later takes the zzp service from a zzi, wraps
 * the zzab and the TaskCompletionSource in a new zzy, and passes that with the String to zzh.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.internal.u;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzq implements u {
    public final zzab zza;
    public final String zzb;

    public zzq(zzab serviceApiClient, String str) {
        this.zza = serviceApiClient;
        this.zzb = str;
    }

    @Override // com.google.android.gms.common.api.internal.u
    public final void accept(Object obj, Object obj2) {
        zzab client = this.zza;
        String str = this.zzb;
        // obj must be a zzi and obj2 a TaskCompletionSource; any other type throws
        // ClassCastException before zzh runs.
        zzp authService = (zzp) ((zzi) obj).getService();
        zzy tokenCallback = new zzy(client, (TaskCompletionSource) obj2);
        authService.zzh(tokenCallback, str);
    }
}
