/*
 * Receives token results for AppCheckTokenProvider and relays them to that provider's listener
 * while holding the provider's lock, the same lock its synchronized setter uses.
 */
package app.token;

import lb.p_2;

public final class AppCheckResultListener implements q9.a_2 {
   public final AppCheckTokenProvider provider;

   public AppCheckResultListener(AppCheckTokenProvider provider) {
      this.provider = provider;
   }

   @Override
   public final void a(o9.b_2 result) {
      AppCheckTokenProvider provider = this.provider;
      synchronized (provider) {
         // An error is only logged; result.a is still forwarded below either way.
         if (result.b != null) {
            StringBuilder message = new StringBuilder("Error getting App Check token; using placeholder token instead. Error: ");
            message.append(result.b);
            com.bumptech.glide.c_2.s(2, "FirebaseAppCheckTokenProvider", message.toString());
         }

         p_2 listener = provider.listener;
         if (listener != null) {
            listener.a(result.a);
         }
      }
   }
}
