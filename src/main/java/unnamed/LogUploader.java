/*
 * Background log pipeline. Callers queue entries without blocking into a queue bounded at 256.
 * Under a shared lock, a worker thread copies the clamped limits and the endpoint into the writer,
 * then moves entries from the queue to the writer while running is set. When the loop ends, the
 * worker writes a final empty entry and flushes the writer.
 */
package unnamed;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class LogUploader {

  public static final Object LOCK = new Object();

  public static LogUploader instance = new LogUploader();

  // Waits up to 60 seconds for an entry; when idle, flushes the writer and then blocks for the next one.
  public static void transfer(LogUploader prev, LogUploader now) throws InterruptedException {
    LogEntry entry = (LogEntry) now.queue.poll(60L, TimeUnit.SECONDS);
    LogConfig writer = prev.writer;
    if (writer != null) {
      if (entry != null) {
        writer.write(entry);
      } else {
        writer.flush();
        entry = (LogEntry) now.queue.take();
        prev.writer.write(entry);
      }
    }
  }

  public LogConfig writer;

  public volatile String endpoint;
  public int maxSizeMb = -1;
  public int maxFileCount = -1;
  public int maxAgeDays = -1;

  public final ArrayBlockingQueue queue = new ArrayBlockingQueue(256);

  public boolean running = false;
  public boolean draining = false;

  public final boolean enqueue(LogEntry entry) {
    // offer returns false instead of blocking once 256 entries are waiting, so the entry is
    // dropped when the queue is full.
    return queue.offer(entry);
  }

  public WorkerThread worker = new WorkerThread();

  public final class WorkerThread extends Thread {
    @Override
    public final void run() {
      LogUploader self = LogUploader.this;
      synchronized (LOCK) {
        LogConfig writer = LogUploader.this.writer;
        int maxSize = self.maxSizeMb;
        String endpoint = self.endpoint;
        int maxFileCount = self.maxFileCount;
        int maxAge = self.maxAgeDays;
        // Each limit is capped and a non-positive value means the cap. For example, maxSizeMb 5
        // gives 2 MB (2097152 bytes), maxFileCount 0 gives 20, and maxAgeDays -1 gives 5 days
        // (432000000 ms).
        writer.maxSizeBytes =
            (maxSize > 0) ? (Math.min(maxSize, 2) * 1024 * 1024) : 2097152;
        writer.maxFileCount = (maxFileCount > 0) ? Math.min(maxFileCount, 20) : 20;
        writer.maxAgeMillis =
            (maxAge > 0) ? (Math.min(maxAge, 5) * 86400000L)
                : 432000000L;
        if (endpoint != null) {
          writer.endpoint = endpoint;
          LogConfig.hasEndpoint = true;
        } else {
          LogConfig.hasEndpoint = false;
        }
      }
      while (self.running) {
        try {
          transfer(LogUploader.this, self);
        } catch (Exception | Error e) {
          // Any throwable, including an interrupt during the blocking take, ends the loop and
          // falls through to the final write and flush.
          break;
        }
      }
      final LogConfig wtr = LogUploader.this.writer;
      if (wtr != null) {
        wtr.write(new LogEntry());
        LogUploader.this.writer.flush();
      }
      LogUploader.this.running = false;
    }
  }
}
