/*
 * Hands out App Check token tasks. o() requests a token from the appCheck object, p() marks the
 * next request as a forced refresh, and s() stores the listener that AppCheckResultListener
 * notifies. All three are synchronized on the provider.
 */
package app.token;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import d0.f_2;

import lb.m_2;
import lb.p_2;

import t9.s_2;

public final class AppCheckTokenProvider extends com.bumptech.glide.d_2 {
   public final AppCheckResultListener callback;
   public q9.b_2 appCheck;
   public boolean forceRefresh;
   public p_2 listener;

   public AppCheckTokenProvider(pb.b_2 deferred) {
      this.callback = new AppCheckResultListener(this);
      f_2 onAvailable = new f_2(this, 20);
      ((s_2) deferred).a(onAvailable);
   }

   @Override
   public final synchronized Task o() {
      // appCheck stays null until it is assigned; until then every request returns a failed task.
      q9.b_2 appCheck = this.appCheck;
      if (appCheck == null) {
         return Tasks.forException(new i9.c_2("AppCheck is not available"));
      }
      boolean forceRefresh = this.forceRefresh;
      Task task = ((o9.d_2) appCheck).b(forceRefresh);
      // Cleared right after use, so one p() call forces only the next request.
      this.forceRefresh = false;
      return task.continueWithTask(m_2.b, new ea.a_2(2));
   }

   @Override
   public final synchronized void p() {
      this.forceRefresh = true;
   }

   @Override
   public final synchronized void s(p_2 listener) {
      this.listener = listener;
   }
}
