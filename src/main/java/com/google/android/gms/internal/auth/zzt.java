/*
 * Binds a zzab to a zzbw; accept gets the zzp service from the zzi argument and hands zzd a new
 * zzx, made from the zzab and the TaskCompletionSource, together with the zzbw.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.internal.u;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzt implements u {
    public final zzab zza;
    public final zzbw zzb;

    public zzt(zzab serviceApiClient, zzbw request) {
        this.zza = serviceApiClient;
        this.zzb = request;
    }

    @Override // com.google.android.gms.common.api.internal.u
    public final void accept(Object obj, Object obj2) {
        zzab client = this.zza;
        zzbw request = this.zzb;
        zzp authService = (zzp) ((zzi) obj).getService();
        zzx recordCallback = new zzx(client, (TaskCompletionSource) obj2);
        authService.zzd(recordCallback, request);
    }
}
