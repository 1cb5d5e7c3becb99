/*
 * Captures one sample's level, start time and end time together with a handler-and-listener pair,
 * so the sample can be delivered later by whatever runs the task; each run calls the pair's
 * listener once with those three values.
 */
package unnamed;

/**
 * Delivers one bandwidth sample to a registered listener.
 */
public final class WriteTask implements Runnable {

  public WriteTask(BandwidthMeter.EventListener.EventDispatcher.HandlerAndListener listenerRegisrartion, int i,
      long j, long k) {
    this.writer = listenerRegisrartion;
    this.level = i;
    this.startTime = j;
    this.endTime = k;
  }

  public final BandwidthMeter.EventListener.EventDispatcher.HandlerAndListener writer;
  public final int level;
  public final long startTime;
  public final long endTime;

  @Override
  public final void run() {
    writer.listener.onBandwidthSample(level, startTime, endTime);
  }
}
