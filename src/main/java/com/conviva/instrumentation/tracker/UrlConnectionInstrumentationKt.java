/*
 * Two helpers: one runs a function, reports any exception to a callback and rethrows it; the other
 * rounds a float to a given number of decimal places.
 */
package com.conviva.instrumentation.tracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UrlConnectionInstrumentationKt {
   public static final <T> T wrapWithTryCatch(Object receiver, Function2<Object, ? super Exception, Unit> fallback, Function0<? extends T> fn) {
      try {
         return fn.invoke();
      } catch (Exception e) {
         fallback.invoke(receiver, e);
         throw e;
      }
   }

   public static final float roundTo(float value, int decimalPlace) {
      double exponent = decimalPlace;
      try {
         double factor = Math.pow(10.0D, exponent);
         // Example: 1.234567 with 3 places becomes 1234.567, rounds to 1235, and divides back to
         // 1.235.
         value = (float) Math.round(value * factor) / (float) factor;
      } catch (Exception e) {
         // keep the value unrounded
      }
      return value;
   }
}
