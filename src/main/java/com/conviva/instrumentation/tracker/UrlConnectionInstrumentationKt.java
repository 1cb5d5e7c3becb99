package com.conviva.instrumentation.tracker;

import unnamed.BlockFunction;
import unnamed.ErrorCallback;
import unnamed.MathUtils;
import unnamed.Producer;
import unnamed.VoidResult;

public final class UrlConnectionInstrumentationKt {
   public static final <T> T wrapWithTryCatch(Object receiver, BlockFunction<VoidResult> fallback, Producer<? extends T> fn) {
      try {
         return fn.invoke();
      } catch (Exception e) {
         ((ErrorCallback) fallback).invoke(receiver, e);
         throw e;
      }
   }

   public static final float roundTo(float value, int decimalPlace) {
      double exponent = decimalPlace;
      try {
         double factor = Math.pow(10.0D, exponent);
         value = (float) MathUtils.round(value * factor) / (float) factor;
      } catch (Exception e) {
         // keep the value unrounded
      }
      return value;
   }
}
