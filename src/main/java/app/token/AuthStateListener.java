/*
 * Handles auth changes for AuthTokenProvider. Under the provider's lock it increments refreshCount
 * and, if a listener is set, sends it a User for the current uid.
 */
package app.token;

import com.google.firebase.auth.FirebaseAuth;

import lb.p_2;

public final class AuthStateListener implements s9.a_2 {

   public final AuthTokenProvider provider;

   public AuthStateListener(AuthTokenProvider provider) {
      this.provider = provider;
   }

   @Override
   public final void a(tb.b_2 tokenResult) {
      AuthTokenProvider provider = this.provider;
      synchronized (provider) {
         // o() captures this counter when it starts a token request and hands it to its
         // continuation.
         provider.refreshCount++;
         p_2 listener = provider.listener;
         if (listener != null) {
            User user;
            synchronized (provider) {
               s9.b_2 auth = provider.auth;
               String uid;
               if (auth == null) {
                  uid = null;
               } else {
                  uid = ((FirebaseAuth) auth).c();
               }
               // A missing auth object and a null uid both give User.EMPTY.
               user = uid != null ? new User(uid) : User.EMPTY;
            }
            listener.a(user);
         }
      }
   }
}
