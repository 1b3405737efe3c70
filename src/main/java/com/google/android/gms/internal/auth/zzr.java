/*
 * Holds a zzab and an Account; accept obtains the zzp service from the zzi argument, builds a zzaa
 * around the zzab and the TaskCompletionSource, and calls zzg with it and the stored Account.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;

import com.google.android.gms.common.api.internal.u;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzr implements u {
    public final zzab zza;
    public final Account zzb;

    public zzr(zzab serviceApiClient, Account account) {
        this.zza = serviceApiClient;
        this.zzb = account;
    }

    @Override // com.google.android.gms.common.api.internal.u
    public final void accept(Object obj, Object obj2) {
        zzab client = this.zza;
        Account account = this.zzb;
        zzp authService = (zzp) ((zzi) obj).getService();
        // A new zzaa is built on each accept call, so each call pairs it with that call's own
        // TaskCompletionSource.
        zzaa accountCallback = new zzaa(client, (TaskCompletionSource) obj2);
        authService.zzg(accountCallback, account);
    }
}
