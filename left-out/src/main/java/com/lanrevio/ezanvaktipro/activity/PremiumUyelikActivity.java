// Left out of com/lanrevio/ezanvaktipro/activity/PremiumUyelikActivity.java: Play Billing's
// BillingClientImpl.endConnection() inlined by R8 into onDestroy; the public BillingClient.endConnection() replaces it.
import com.google.android.gms.common.internal.d0_2;
import com.google.android.gms.internal.play_billing.zzb;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;

import e3.p_2;
import e3.w_2;

import java.util.concurrent.ExecutorService;

        e3.c_2 billingClient = PurchaseModel.billingClient;
        // The static client is shared by the whole app and may already be null if another screen
        // tore it down.
        if (billingClient != null) {
            // Called outside the try, so an exception here skips the whole teardown, the state
            // change and the clearing of the static reference.
            billingClient.f.K(com.bumptech.glide.e_2.N(12));
            try {
                if (billingClient.d != null) {
                    billingClient.d.C();
                }
                if (billingClient.h != null) {
                    w_2 connection = billingClient.h;
                    // The connection state is changed under its own lock, and its b flag is set to
                    // true.
                    synchronized (connection.a) {
                        // b and c change together under the connection's lock, so code holding
                        // that same lock sees both changes or neither.
                        connection.c = null;
                        connection.b = true;
                    }
                }
                // Unbinding happens only when both the connection and g are present. This avoids
                // unbindService on a connection that was never bound.
                if (billingClient.h != null && billingClient.g != null) {
                    zzb.zzj("BillingClient", "Unbinding from service.");
                    billingClient.e.unbindService(billingClient.h);
                    // h is cleared only after unbinding; when g is absent, h is left set.
                    billingClient.h = null;
                }
                // g is cleared whether or not unbinding happened.
                billingClient.g = null;
                ExecutorService executor = billingClient.t;
                if (executor != null) {
                    // shutdownNow interrupts running tasks and drops queued ones. Clearing t
                    // afterwards makes a repeat teardown skip this step.
                    executor.shutdownNow();
                    billingClient.t = null;
                }
            } catch (Exception e) {
                // A failure is only logged, and the teardown steps after the one that threw do not
                // run.
                zzb.zzl("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                // In the finally block the client is marked with state 3 even if a teardown step
                // threw an exception.
                billingClient.a = 3;
            }
            // The static reference is cleared, so any later use must build a new client.
            PurchaseModel.billingClient = null;
        }
