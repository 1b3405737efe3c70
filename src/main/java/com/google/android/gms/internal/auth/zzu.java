/*
 * Pairs a zzab with an AccountRequest; accept casts the first argument to zzi, takes its service
 * as a zzp, and calls zze with a new zzz over the zzab and the TaskCompletionSource, plus the
 * request.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.internal.u;
import com.google.android.gms.tasks.TaskCompletionSource;

import authrequest.AccountRequest;

public final class zzu implements u {
    public final zzab zza;
    public final AccountRequest zzb;

    public zzu(zzab serviceApiClient, AccountRequest accountRequest) {
        this.zza = serviceApiClient;
        this.zzb = accountRequest;
    }

    @Override // com.google.android.gms.common.api.internal.u
    public final void accept(Object obj, Object obj2) {
        zzab client = this.zza;
        AccountRequest accountRequest = this.zzb;
        zzp authService = (zzp) ((zzi) obj).getService();
        zzz proxyCallback = new zzz(client, (TaskCompletionSource) obj2);
        authService.zze(proxyCallback, accountRequest);
    }
}
