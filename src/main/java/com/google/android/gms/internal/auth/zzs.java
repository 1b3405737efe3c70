/*
 * Carries an Account, a String and a Bundle with a zzab; accept pulls the zzp service out of the
 * zzi argument and calls zzf with a fresh zzw, built from the zzab and the TaskCompletionSource,
 * plus the three stored values.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.u;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzs implements u {
    public final zzab zza;
    public final Account zzb;
    public final Bundle zzd;
    /**
     * zzc holds the String and zzd the Bundle, although zzd is declared first; zzf receives them
     * in constructor order: account, string, bundle.
     */
    public final String zzc;

    public zzs(zzab serviceApiClient, Account account, String str, Bundle bundle) {
        this.zza = serviceApiClient;
        this.zzb = account;
        this.zzc = str;
        this.zzd = bundle;
    }

    @Override // com.google.android.gms.common.api.internal.u
    public final void accept(Object obj, Object obj2) {
        zzab client = this.zza;
        Account account = this.zzb;
        String str = this.zzc;
        Bundle bundle = this.zzd;
        zzp authService = (zzp) ((zzi) obj).getService();
        zzw accountDataCallback = new zzw(client, (TaskCompletionSource) obj2);
        authService.zzf(accountDataCallback, account, str, bundle);
    }
}
