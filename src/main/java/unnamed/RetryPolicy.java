package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class RetryPolicy {

  /**
   * A day in milliseconds.
   */
  public static final long ONE_DAY_MILLIS = TimeUnit.HOURS.toMillis(24);

  /**
   * 30 minutes in milliseconds.
   */
  public static final long THIRTY_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(30);

  /**
   * Holds the next time to retry an upload in milliseconds, or 0 if no retry time has been set yet.
   */
  public long nextRetryTime;

  /**
   * The number of consecutive upload failures.
   */
  public int failureCount;

  /**
   * Clock instance to calculate current time
   */
  public final TimeUtils timeSource;

  /**
   * TimeUtils.instance is created on first construction and then shared by every policy.
   */
  public RetryPolicy() {
    Pattern formatPattern = TimeUtils.FORMAT_PATTERN;
    SystemClockSource clock = SystemClockSource.getInstance();
    if (TimeUtils.instance == null) {
      TimeUtils.instance = new TimeUtils(clock);
    }
    this.timeSource = TimeUtils.instance;
  }

  /**
   * Manages retry counts and wait times. Parses status codes and decides if there are any errors.
   *
   * @param statusCode the HTTP status code.
   */
  public final synchronized void scheduleBackoff(int statusCode) {
    // 401 and 404 count as success: they clear the failure count and set no retry time, so they
    // never delay the next upload.
    boolean success =
        (statusCode >= 200 && statusCode < 300) || statusCode == 401 || statusCode == 404;
    if (success) {
      synchronized (this) {
        this.failureCount = 0;
      }
      return;
    }
    failureCount++;
    long backoffMillis;
    synchronized (this) {
      boolean tooManyRequests = statusCode == 429;
      boolean isServerError = statusCode >= 500 && statusCode < 600;
      if (tooManyRequests || isServerError) {
        // The delay is exponential in ms plus 0–999 ms of jitter, so failure 3 waits 8–1007 ms.
        // The 30-minute cap (1,800,000 ms) first applies at failure 21, since 2^21 is 2,097,152.
        backoffMillis =
            (long) Math.min(Math.pow(2, failureCount) + (long) (Math.random() * 1000.0),
                THIRTY_MINUTES_MILLIS);
      } else {
        // Any other failing status, such as 400 or 403, blocks uploads for a full day.
        backoffMillis = ONE_DAY_MILLIS;
      }
    }
    nextRetryTime = timeSource.currentTimeMillis() + backoffMillis;
  }

  /**
   * Gets a boolean value representing whether an upload is appropriate at this time.
   *
   * @return If true, an upload can occur. If false, the upload is not appropriate at this time.
   */
  public final synchronized boolean isAvailable() {
    // Allowed when there are no recorded failures, or once the current time is past the retry time.
    return failureCount == 0 || timeSource.currentTimeMillis() > nextRetryTime;
  }

}
