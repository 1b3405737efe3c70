/*
 * Narrows the return type of the Glide request builder chain: each override delegates to the
 * superclass and casts the result to AppRequestBuilder, so chained calls keep this type. The casts
 * hold only when the superclass returns this object or a copy of the same class; otherwise they
 * throw ClassCastException. Instances are created by AppRequestManager.k.
 */
package glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;

import glide.request.RequestBuilder;
import glide.request.RequestManager;

import i3.g_2;
import i3.i_2;

import k3.o_2;

import r3.h_2;

import y3.e_2;

public final class AppRequestBuilder extends RequestBuilder {
   /**
    * Protected; AppRequestManager.k passes its own fields for glide and context.
    */
   protected AppRequestBuilder(Glide glide, RequestManager requestManager, Class resourceClass, Context context) {
      super(glide, requestManager, resourceClass, context);
   }

   @Override
   public final y3.a_2 A() {
      return (AppRequestBuilder) super.A();
   }

   @Override
   public final RequestBuilder B(e_2 listener) {
      return (AppRequestBuilder) super.B(listener);
   }

   @Override
   public final RequestBuilder C_2(y3.a_2 options) {
      return (AppRequestBuilder) super.C_2(options);
   }

   /**
    * clone() and d_3() both go through E_2, so all three give the same result.
    */
   @Override
   public final Object clone() {
      return (AppRequestBuilder) super.E_2();
   }

   @Override
   public final RequestBuilder E_2() {
      return (AppRequestBuilder) super.E_2();
   }

   @Override
   public final RequestBuilder H(e_2 listener) {
      return (AppRequestBuilder) super.H(listener);
   }

   @Override
   public final RequestBuilder I(Drawable drawable) {
      return (AppRequestBuilder) super.I(drawable);
   }

   /**
    * J, K and N load their model through P instead of a super call, then cast.
    */
   @Override
   public final RequestBuilder J(Uri uri) {
      return (AppRequestBuilder) P(uri);
   }

   @Override
   public final RequestBuilder K(h3.a_2 model) {
      return (AppRequestBuilder) P(model);
   }

   @Override
   public final RequestBuilder M(Integer resourceId) {
      return (AppRequestBuilder) super.M(resourceId);
   }

   @Override
   public final RequestBuilder N(String path) {
      return (AppRequestBuilder) P(path);
   }

   /**
    * a(options) reuses C_2 rather than the superclass's own a.
    */
   @Override
   public final y3.a_2 a(y3.a_2 options) {
      return (AppRequestBuilder) super.C_2(options);
   }

   @Override
   public final y3.a_2 c() {
      return (AppRequestBuilder) super.c();
   }

   @Override
   public final y3.a_2 d_3() {
      return (AppRequestBuilder) super.E_2();
   }

   @Override
   public final y3.a_2 e(Class resourceClass) {
      return (AppRequestBuilder) super.e(resourceClass);
   }

   @Override
   public final y3.a_2 f(o_2 strategy) {
      return (AppRequestBuilder) super.f(strategy);
   }

   @Override
   public final y3.a_2 g(r3.m_2 strategy) {
      return (AppRequestBuilder) super.g(strategy);
   }

   /**
    * Sets the inherited flag H directly and returns this without calling super, so the
    * superclass's version of i() does not run.
    */
   @Override
   public final y3.a_2 i() {
      this.H = true;
      return this;
   }

   @Override
   public final y3.a_2 k() {
      return (AppRequestBuilder) super.k();
   }

   @Override
   public final y3.a_2 m() {
      return (AppRequestBuilder) super.m();
   }

   @Override
   public final y3.a_2 n() {
      return (AppRequestBuilder) super.n();
   }

   @Override
   public final y3.a_2 p(int first, int second) {
      return (AppRequestBuilder) super.p(first, second);
   }

   @Override
   public final y3.a_2 q(int value) {
      return (AppRequestBuilder) super.q(value);
   }

   @Override
   public final y3.a_2 r() {
      return (AppRequestBuilder) super.r();
   }

   @Override
   public final y3.a_2 t(i_2 option, r3.m_2 value) {
      return (AppRequestBuilder) super.t(option, value);
   }

   @Override
   public final y3.a_2 u(g_2 signature) {
      return (AppRequestBuilder) super.u(signature);
   }

   @Override
   public final y3.a_2 v() {
      return (AppRequestBuilder) super.v();
   }

   /**
    * z passes true as the second argument of w.
    */
   @Override
   public final y3.a_2 z(h_2 transformation) {
      return (AppRequestBuilder) super.w(transformation, true);
   }
}
