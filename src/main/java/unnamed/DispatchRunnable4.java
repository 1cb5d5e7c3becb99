/*
 * Runs one of two tasks, chosen by kind. Kind 0 frames the byte payload in second, behind a type
 * byte and a timestamp, in a ByteRingBuffer and copies the result into a flat array. Any other
 * kind removes a component from a WatchdogThread's thread list while holding its lock.
 */
package unnamed;

public final class DispatchRunnable4 implements ScheduledTask {
  public final int kind;

  public DispatchRunnable4(Object first, Object second, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  public final Object first;
  public final Object second;

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        byte[] payload = (byte[])second;

        long arrivalTime = System.currentTimeMillis();
        ByteRingBuffer buffer = new ByteRingBuffer();
        // Frame layout: the byte 3, then the low five bytes of the current time in milliseconds,
        // least significant first, then the payload. Example: a time of 0x0102030405 writes 05 04
        // 03 02 01.
        buffer.writeByte((byte)3);
        buffer.writeByte((byte)(arrivalTime & 0xFF));
        buffer.writeByte((byte)((arrivalTime>>8) & 0xFF));
        buffer.writeByte((byte)((arrivalTime>>16) & 0xFF));
        buffer.writeByte((byte)((arrivalTime>>24) & 0xFF));
        buffer.writeByte((byte)((arrivalTime>>32) & 0xFF));
        buffer.writeBytes(payload, 0, payload.length);
        // Copy the ring buffer contents, which may wrap around, into a flat array
        int size = buffer.size;
        byte[] bytes = new byte[size];
        // Example: data length 16, readIndex 12 and size 10 copy 4 bytes from the end of data,
        // then 6 from index 0.
        int firstPart = Math.min(buffer.data.length - buffer.readIndex, size);
        System.arraycopy(buffer.data, buffer.readIndex, bytes, 0, firstPart);
        int total = buffer.size;
        if (firstPart != total) {
          System.arraycopy(buffer.data, 0, bytes, firstPart, total - firstPart);
        }
        break;
      }
      default: {
        synchronized (((WatchdogThread)first).lock) {
          ((WatchdogThread)first).threads.removeElement((SyncTsComponent)second);
          // pendingThread is cleared only when it is this same component, so a different pending
          // thread stays in place.
          if (((WatchdogThread)first).pendingThread == (SyncTsComponent)second) {
            ((WatchdogThread)first).pendingThread = null;
          }
        }
      }
    }
  }
}
