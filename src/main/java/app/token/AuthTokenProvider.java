/*
 * Hands out Firebase Auth token tasks and reports the signed-in user. o() requests a token, forced
 * once after p(). s() installs a listener, and AuthStateListener notifies it on later changes.
 * Every method here, and AuthStateListener, reads and writes auth, forceRefresh, listener and
 * refreshCount under this object's lock.
 */
package app.token;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import d0.f_2;

import lb.m_2;
import lb.p_2;

import t9.s_2;

public final class AuthTokenProvider extends com.bumptech.glide.d_2 {

   public final AuthStateListener authListener;
   public s9.b_2 auth;
   public boolean forceRefresh;
   public p_2 listener;
   public int refreshCount;

   public AuthTokenProvider(pb.b_2 deferred) {
      this.authListener = new AuthStateListener(this);
      final f_2 onAvailable = new f_2(this, 21);
      ((s_2) deferred).a(onAvailable);
   }

   @Override
   public final synchronized Task o() {
      s9.b_2 auth = this.auth;
      if (auth == null) {
         return Tasks.forException(new i9.c_2("auth is not available"));
      }
      final boolean forceRefresh = this.forceRefresh;
      final Task task = ((FirebaseAuth) auth).b(forceRefresh);
      this.forceRefresh = false;
      // The count at request time travels with the continuation, together with this provider.
      final int savedRefreshCount = this.refreshCount;
      return task.continueWithTask(m_2.b, new cb.d_2(this, savedRefreshCount));
   }

   @Override
   public final synchronized void p() {
      this.forceRefresh = true;
   }

   @Override
   public final void s(p_2 listener) {
      synchronized (this) {
         // The new listener is called at once with the current user, so it does not wait for an
         // auth change; it must be non-null, because it is invoked right away.
         this.listener = listener;
         User user;
         synchronized (this) {
            s9.b_2 auth = this.auth;
            String uid;
            if (auth == null) {
               uid = null;
            } else {
               uid = ((FirebaseAuth) auth).c();
            }
            user = uid != null ? new User(uid) : User.EMPTY;
         }
         listener.a(user);
      }
   }
}
