/*
 * Makes Glide's request manager produce AppRequestBuilder instances and keep its options as
 * AppRequestOptions. k creates the builders, the load overrides cast their results to that type,
 * and u converts incoming options before handing them to the superclass.
 */
package glide;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import glide.request.RequestBuilder;
import glide.request.RequestManager;

import y3.f_2;

public final class AppRequestManager extends RequestManager {

   protected AppRequestManager() {
      super(null, null, null, null);
   }

   @Override
   public final RequestBuilder k(Class resourceClass) {
      // this.a is passed as the glide instance and this.b as the context.
      return new AppRequestBuilder(this.a, this, resourceClass, this.b);
   }

   @Override
   public final RequestBuilder l() {
      return (AppRequestBuilder) super.l();
   }

   @Override
   public final RequestBuilder m() {
      return (AppRequestBuilder) super.m();
   }

   @Override
   public final RequestBuilder n() {
      return (AppRequestBuilder) super.n();
   }

   @Override
   public final RequestBuilder p(Drawable drawable) {
      return (AppRequestBuilder) super.p(drawable);
   }

   @Override
   public final RequestBuilder q(Uri uri) {
      return (AppRequestBuilder) super.q(uri);
   }

   @Override
   public final RequestBuilder r(String path) {
      return (AppRequestBuilder) super.r(path);
   }

   @Override
   public final RequestManager t(f_2 options) {
      // Applies the options under this manager's lock and returns this for chaining.
      synchronized (this) {
         super.t(options);
      }
      return this;
   }

   @Override
   public final void u(f_2 options) {
      // Options of another class are copied into a new AppRequestOptions through a(), so super.u
      // always receives an AppRequestOptions.
      if (!(options instanceof AppRequestOptions)) {
         options = new AppRequestOptions().a(options);
         super.u(options);
      } else {
         super.u(options);
      }
   }

}
