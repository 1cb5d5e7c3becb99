/*
 * Measures one interval: the constructor starts it and end stops it. getDurationInMillis uses the
 * monotonic nanosecond clock, while the millisecond fields record wall-clock times.
 */
package com.conviva.instrumentation.tracker;

public final class Timer {
   private long startTimeMillis;
   private long endTimeMillis;
   private long startTimeNanos;
   private long endTimeNanos;

   public Timer() {
      this.start();
   }

   public final void end() {
      this.endTimeMillis = System.currentTimeMillis();
      this.endTimeNanos = System.nanoTime();
   }

   public final void start() {
      this.startTimeMillis = System.currentTimeMillis();
      this.startTimeNanos = System.nanoTime();
   }

   public final long getEndTimeMillis() {
      return this.endTimeMillis;
   }

   public final long getStartTimeMillis() {
      return this.startTimeMillis;
   }

   /**
    * end must be called first. For example, 1,234,567 ns becomes 1.234567 ms and then rounds to
    * 1.235. The millisecond setters do not affect this value.
    */
   public final float getDurationInMillis() {
      float nanosPerMilli = 1000000.0F;
      return UrlConnectionInstrumentationKt.roundTo((float)(this.endTimeNanos - this.startTimeNanos) / nanosPerMilli, 3);
   }

   public final void setEndTimeMillis(long endTimeMillis) {
      this.endTimeMillis = endTimeMillis;
   }

   public final void setStartTimeMillis(long startTimeMillis) {
      this.startTimeMillis = startTimeMillis;
   }
}
