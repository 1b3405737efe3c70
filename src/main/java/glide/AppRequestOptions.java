/*
 * Subclass of the options type f_2 whose overrides call the superclass and cast the result back,
 * so option chains keep returning AppRequestOptions. AppRequestManager.u uses a() to wrap options
 * of other classes into this type. As with the builder, each cast holds only while the superclass
 * returns this object or a copy of the same class.
 */
package glide;

import i3.g_2;
import i3.i_2;

import k3.o_2;

import r3.h_2;
import r3.m_2;

import y3.f_2;

public final class AppRequestOptions extends f_2 {

   @Override
   public final y3.a_2 A() {
      return (AppRequestOptions) super.A();
   }

   /**
    * Declares AppRequestOptions as the return type, which lets AppRequestManager.u pass the result
    * on directly.
    */
   @Override
   public final AppRequestOptions a(y3.a_2 options) {
      return (AppRequestOptions) super.a(options);
   }

   @Override
   public final y3.a_2 b() {
      return (AppRequestOptions) super.b();
   }

   /**
    * clone() delegates to d_3, so both produce the same kind of copy.
    */
   @Override
   public final Object clone() {
      return (AppRequestOptions) super.d_3();
   }

   @Override
   public final y3.a_2 d_3() {
      return (AppRequestOptions) super.d_3();
   }

   @Override
   public final y3.a_2 e(Class resourceClass) {
      return (AppRequestOptions) super.e(resourceClass);
   }

   @Override
   public final y3.a_2 f(o_2 strategy) {
      return (AppRequestOptions) super.f(strategy);
   }

   @Override
   public final y3.a_2 g(m_2 strategy) {
      return (AppRequestOptions) super.g(strategy);
   }

   /**
    * Sets the inherited H flag and returns this without a superclass call.
    */
   @Override
   public final y3.a_2 i() {
      H = true;
      return this;
   }

   @Override
   public final y3.a_2 k() {
      return (AppRequestOptions) super.k();
   }

   @Override
   public final y3.a_2 m() {
      return (AppRequestOptions) super.m();
   }

   @Override
   public final y3.a_2 n() {
      return (AppRequestOptions) super.n();
   }

   @Override
   public final y3.a_2 p(int first, int second) {
      return (AppRequestOptions) super.p(first, second);
   }

   @Override
   public final y3.a_2 q(int value) {
      return (AppRequestOptions) super.q(value);
   }

   @Override
   public final y3.a_2 r() {
      return (AppRequestOptions) super.r();
   }

   @Override
   public final y3.a_2 t(i_2 option, m_2 value) {
      return (AppRequestOptions) super.t(option, value);
   }

   @Override
   public final y3.a_2 u(g_2 signature) {
      return (AppRequestOptions) super.u(signature);
   }

   @Override
   public final y3.a_2 v() {
      return (AppRequestOptions) super.v();
   }

   /**
    * z always calls w with true as its second argument.
    */
   @Override
   public final y3.a_2 z(h_2 transformation) {
      return (AppRequestOptions) super.w(transformation, true);
   }
}
