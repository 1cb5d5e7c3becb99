/*
 * Picks, for each video frame, a result code from 0 to 5 and fills FrameReleaseTimes with its
 * timing. updateFrame first feeds the frame position into the DisplayHelper frame rate estimator,
 * then turns the frame's distance from the position into a wall-clock offset. When started, it
 * smooths the release time against the estimated cadence, snaps it to a sampled vsync and grades
 * how early or late the frame is. The outcome depends on state, started, the join deadline and
 * playbackSpeed. enable, disable, reset and the setters keep DisplayHelper in step, and listener
 * must be a non-null MediaRendererHub.
 */
package unnamed;

import android.content.Context;
import android.view.Surface;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.video.PlaceholderSurface;

import java.util.Objects;

public final class FrameReleaseController {
  public final Listener listener;
  public final DisplayHelper displayHelper;
  /**
   * Join timeout in milliseconds, fixed at 5000, which setJoining adds to elapsedRealtime.
   */
  public final long timeoutMs;

  /**
   * Ranges over 0 to 3. enableStarted sets 3 and lowerState only lowers it. Any other value makes
   * the join switch in updateFrame throw IllegalStateException.
   */
  public int state;
  /**
   * Set by enable and cleared by disable. While false, updateFrame skips the wall-clock correction
   * and returns 0 or 5.
   */
  public boolean started;

  /**
   * Elapsed realtime in microseconds at the last enable or enableStarted. State 3 uses it to
   * require more than 100,000 µs since start.
   */
  public long lastStartTime;
  /**
   * Presentation time of the first frame after construction or reset. A frame with this time gets
   * no computed release time and returns 0 or 5.
   */
  public long baseTime;
  /**
   * Last position fed to the estimator, so repeated calls for one position advance it only once.
   */
  public long lastPositionUs;
  /**
   * Elapsed realtime in ms until which a join is pending, or the sentinel when none is.
   */
  public long deadlineMs;
  public boolean joining;
  public float playbackSpeed;

  /**
   * Defaults to Clock.SYSTEM and is read both for elapsedRealtime in ms and for nanoTime.
   */
  public Clock clock;

  /**
   * earliestTimeUs ends as microseconds from now until release, and latestTimeUs as the release
   * time in nanoseconds.
   */
  public static final class FrameReleaseTimes {
    /**
     * Long.MIN_VALUE + 1 serves as the unset sentinel throughout this class.
     */
    public long earliestTimeUs = -9223372036854775807L;
    public long latestTimeUs = -9223372036854775807L;
  }

  public interface Listener {}

  public FrameReleaseController(Context context, Listener listener) {
    this.listener = listener;
    timeoutMs = 5000L;
    displayHelper = new DisplayHelper(context);
    state = 0;
    baseTime = -9223372036854775807L;
    lastPositionUs = -9223372036854775807L;
    deadlineMs = -9223372036854775807L;
    playbackSpeed = 1f;
    clock = Clock.SYSTEM;
  }

  public int updateFrame(
      long positionUs,
      long nextPresentationTimeUs,
      long earlyUs,
      long measuredPositionUs,
      boolean isLastFrame,
      FrameReleaseTimes outFrameReleaseTimes)
      throws ExoPlaybackException {
    outFrameReleaseTimes.earliestTimeUs = -9223372036854775807L;
    // latestTimeUs stays at the sentinel unless a release time is computed below.
    outFrameReleaseTimes.latestTimeUs = -9223372036854775807L;
    // The first frame after construction or reset fixes baseTime.
    if (baseTime == -9223372036854775807L) {
      baseTime = nextPresentationTimeUs;
    }

    if (lastPositionUs != positionUs) {
      // Advance the frame index and feed the frame time to the frame rate estimator.
      DisplayHelper helper = displayHelper;
      // Commits the index and release time stored as pending at the previous computed release,
      // before this frame is counted.
      long pendingFrameIndex = helper.pendingLastAdjustedFrameIndex;
      if (pendingFrameIndex != -1L) {
        helper.lastAdjustedFrameIndex = pendingFrameIndex;
        helper.lastAdjustedReleaseTimeNs = helper.pendingLastAdjustedReleaseTimeNs;
      }
      helper.frameIndex += 1L;
      FrameRateEstimator estimator = helper.frameRateEstimator;
      // Example: 40,000 µs becomes 40,000,000 ns.
      long framePresentationTimeNs = positionUs * 1000L;
      estimator.currentMatcher.onNextFrame(framePresentationTimeNs);
      // While the current matcher is synced, the candidate is stopped. Otherwise, once a previous
      // frame time exists, the candidate is fed the previous frame and this one, and it restarts
      // when its last frame was flagged an outlier.
      if (estimator.currentMatcher.isSynced()) {
        estimator.candidateMatcherActive = false;
      } else if (estimator.lastFramePresentationTimeNs != -9223372036854775807L) {
        if (estimator.candidateMatcherActive) {
          FrameRateEstimator.Matcher candidate = estimator.candidateMatcher;
          long frameCount = candidate.frameCount;
          boolean lastFrameOutlier =
              frameCount == 0L
                  ? false
                  : candidate.recentFrameOutlierFlags[(int) ((frameCount - 1L) % 15L)];
          if (lastFrameOutlier) {
            estimator.candidateMatcher.reset();
            estimator.candidateMatcher.onNextFrame(estimator.lastFramePresentationTimeNs);
          }
        } else {
          estimator.candidateMatcher.reset();
          estimator.candidateMatcher.onNextFrame(estimator.lastFramePresentationTimeNs);
        }
        estimator.candidateMatcherActive = true;
        estimator.candidateMatcher.onNextFrame(framePresentationTimeNs);
      }
      // A candidate that syncs becomes current, and the two objects swap so neither is
      // reallocated.
      if (estimator.candidateMatcherActive && estimator.candidateMatcher.isSynced()) {
        FrameRateEstimator.Matcher previousMatcher = estimator.currentMatcher;
        estimator.currentMatcher = estimator.candidateMatcher;
        estimator.candidateMatcher = previousMatcher;
        estimator.candidateMatcherActive = false;
      }
      estimator.lastFramePresentationTimeNs = framePresentationTimeNs;
      // Counts consecutive frames with the current matcher unsynced and resets to 0 on a synced
      // frame.
      estimator.framesWithoutSyncCount =
          estimator.currentMatcher.isSynced() ? 0 : estimator.framesWithoutSyncCount + 1;
      helper.updateSurfaceMediaFrameRate();
      lastPositionUs = positionUs;
    }

    // Example: positionUs 1,100,000 and nextPresentationTimeUs 1,000,000 give 100,000 µs, or
    // 50,000 at speed 2.0. When started, that value then drops by elapsed realtime in µs minus
    // earlyUs.
    long nowUnadjustedUs = positionUs - nextPresentationTimeUs;
    long nowUs = (long) ((double) nowUnadjustedUs / playbackSpeed);
    if (started) {
      nowUs -= PlayerUtil.msToUs(clock.elapsedRealtime()) - earlyUs;
    }
    outFrameReleaseTimes.earliestTimeUs = nowUs;

    boolean joinedPlaying;
    // The join switch runs only with no deadline or while joining. Otherwise joinedPlaying is
    // false and the result is never 0.
    if (deadlineMs == -9223372036854775807L || joining) {
      switch (state) {
        case 0:
          joinedPlaying = started;
          break;

        case 1:
          joinedPlaying = true;
          break;

        case 2:
          // State 2 returns 0 once the frame time reaches measuredPositionUs.
          joinedPlaying = nextPresentationTimeUs >= measuredPositionUs;
          break;

        case 3:
          {
            long sinceStartUs = PlayerUtil.msToUs(clock.elapsedRealtime()) - lastStartTime;
            if (!started) {
              joinedPlaying = false;
            } else {
              // The cast and the null check throw unless listener is a non-null MediaRendererHub.
              Objects.requireNonNull((MediaRendererHub) listener);
              // State 3 returns 0 only when started, more than 30 ms late (nowUs below -30,000),
              // and more than 100,000 µs after the last start.
              joinedPlaying = nowUs < -30000L && sinceStartUs > 100000L;
            }
            break;
          }

        default:
          throw new IllegalStateException();
      }
    } else {
      joinedPlaying = false;
    }

    if (joinedPlaying) {
      return 0;
    } else if (started && nextPresentationTimeUs != baseTime) {
      long systemTimeNs = clock.nanoTime();
      DisplayHelper helper = displayHelper;
      // Converts the offset to ns on top of nanoTime: a nowUs of 50,000 puts release 50,000,000 ns
      // after now.
      long releaseTimeNs = outFrameReleaseTimes.earliestTimeUs * 1000L + systemTimeNs;
      // Smoothing needs a previous adjusted frame and a synced estimator.
      if (helper.lastAdjustedFrameIndex != -1L && helper.frameRateEstimator.isSynced()) {
        FrameRateEstimator estimator = helper.frameRateEstimator;
        long frameDurationNs;
        if (estimator.isSynced()) {
          FrameRateEstimator.Matcher matcher = estimator.currentMatcher;
          long matchingFrameCount = matcher.matchingFrameCount;
          frameDurationNs = 0L;
          if (matchingFrameCount != 0L) {
            // Mean matched frame duration, e.g. 100,000,000 ns over 3 frames gives 33,333,333 ns.
            frameDurationNs = matcher.matchingFrameDurationSumNs / matchingFrameCount;
          }
        } else {
          frameDurationNs = -9223372036854775807L;
        }
        // Projects from the last adjusted release: 2 frames on at 33,333,333 ns and helper speed
        // 1.0 adds 66,666,666 ns.
        long candidateReleaseTimeNs =
            helper.lastAdjustedReleaseTimeNs
                + (long)
                    ((helper.frameIndex - helper.lastAdjustedFrameIndex)
                        * frameDurationNs
                        / helper.playbackSpeed);
        // Within 20 ms the projected time wins. A larger gap calls helper.reset() and keeps the
        // clock-based time.
        if (Math.abs(releaseTimeNs - candidateReleaseTimeNs) <= 20000000L) {
          releaseTimeNs = candidateReleaseTimeNs;
        } else {
          helper.reset();
        }
      }
      // Stored as pending, so the next new position commits them as the last adjusted frame.
      helper.pendingLastAdjustedFrameIndex = helper.frameIndex;
      helper.pendingLastAdjustedReleaseTimeNs = releaseTimeNs;

      // Snap the release time to the closest sampled vsync.
      DisplayHelper.VSyncSampler vsyncSampler = helper.vsyncSampler;
      // Snapping needs a sampler, a known vsync duration and a sampled vsync time. Otherwise the
      // time stays as computed.
      if (vsyncSampler != null && helper.vsyncDurationNs != -9223372036854775807L) {
        long sampledVsyncTimeNs = vsyncSampler.sampledVsyncTimeNs;
        if (sampledVsyncTimeNs != -9223372036854775807L) {
          long vsyncDurationNs = helper.vsyncDurationNs;
          // Example: with the vsync sampled at 1,000,000,000 ns, a 16,000,000 ns duration and a
          // release time of 1,010,000,000, this gives 1,000,000,000. The release time is past
          // that, so the two candidates are 1,000,000,000 and 1,016,000,000. The distances are 10
          // ms and 6 ms, so 1,016,000,000 is chosen.
          long snappedAfterNs =
              (releaseTimeNs - sampledVsyncTimeNs) / vsyncDurationNs * vsyncDurationNs
                  + sampledVsyncTimeNs;
          long snappedBeforeNs;
          if (releaseTimeNs <= snappedAfterNs) {
            snappedBeforeNs = snappedAfterNs - vsyncDurationNs;
          } else {
            snappedBeforeNs = snappedAfterNs;
            snappedAfterNs = vsyncDurationNs + snappedAfterNs;
          }
          // Ties go to the earlier vsync, and the result is shifted earlier by vsyncOffsetNs.
          releaseTimeNs =
              (snappedAfterNs - releaseTimeNs >= releaseTimeNs - snappedBeforeNs
                      ? snappedBeforeNs
                      : snappedAfterNs)
                  - helper.vsyncOffsetNs;
        }
      }
      outFrameReleaseTimes.latestTimeUs = releaseTimeNs;
      // Both now hold the microseconds from now until the final release time.
      nowUs = outFrameReleaseTimes.earliestTimeUs = (releaseTimeNs - systemTimeNs) / 1000L;

      // True whenever a join deadline exists and joining is off.
      boolean isDeadlineReached = deadlineMs != -9223372036854775807L && !joining;
      MediaRendererHub renderer = (MediaRendererHub) listener;
      Objects.requireNonNull(renderer);
      boolean droppedToKeyframe;
      // When the frame is more than 500 ms late and is not the last frame, the sample stream is
      // asked to skip to nextPresentationTimeUs minus the renderer offset.
      if (nowUs < -500000L && !isLastFrame) {
        SampleStream sampleStream = renderer.sampleStream;
        Objects.requireNonNull(sampleStream);
        int dropped = sampleStream.skip(nextPresentationTimeUs - renderer.rendererOffsetUs);
        if (dropped == 0) {
          droppedToKeyframe = false;
        } else {
          // With a deadline and not joining, the skipped count adds to droppedFrames and
          // pendingTimeUs adds to pendingSkipUs. Otherwise one skip is counted and recordSkip
          // receives both values.
          if (isDeadlineReached) {
            renderer.counters.droppedFrames += dropped;
            renderer.counters.pendingSkipUs += renderer.pendingTimeUs;
          } else {
            renderer.counters.skippedFrames++;
            renderer.recordSkip(dropped, renderer.pendingTimeUs);
          }
          if (renderer.isFlushNeeded()) {
            renderer.flush();
          }
          if (renderer.countdown != null) {
            renderer.countdown.setActive(false);
          }
          droppedToKeyframe = true;
        }
      } else {
        droppedToKeyframe = false;
      }
      if (droppedToKeyframe) {
        // 4 means the sample stream skipped at least one frame.
        return 4;
      }

      Objects.requireNonNull((MediaRendererHub) listener);
      // More than 30 ms late and not the last frame gives 3 when a deadline is set and joining is
      // off, and 2 otherwise.
      if (outFrameReleaseTimes.earliestTimeUs < -30000L && !isLastFrame) {
        return isDeadlineReached ? 3 : 2;
      }
      // More than 50 ms early gives 5.
      if (outFrameReleaseTimes.earliestTimeUs > 50000L) {
        return 5;
      }
      // 1 covers frames from 30 ms late to 50 ms early, and late last frames.
      return 1;
    }

    // Also reached when the controller is not started or the frame is the base frame.
    return 5;
  }

  /**
   * force with state 3 clears the deadline and returns true. Otherwise it returns true only while
   * elapsedRealtime is before the deadline, and clears the deadline once it has passed.
   */
  public boolean isWaitingForJoin(boolean force) {
    if (force && state == 3) {
      deadlineMs = -9223372036854775807L;
      return true;
    }
    if (deadlineMs == -9223372036854775807L) {
      return false;
    }
    if (clock.elapsedRealtime() < deadlineMs) {
      return true;
    } else {
      deadlineMs = -9223372036854775807L;
      return false;
    }
  }

  public void setJoining(boolean joining) {
    this.joining = joining;
    // With timeoutMs at 5000, the deadline is 5 s after the current elapsedRealtime.
    deadlineMs =
        timeoutMs > 0 ? (clock.elapsedRealtime() + timeoutMs) : -9223372036854775807L;
  }

  /**
   * Returns true only when state was not already 3. The start time is refreshed either way.
   */
  public boolean enableStarted() {
    boolean firstTime = state != 3;
    state = 3;
    this.lastStartTime = PlayerUtil.msToUs(clock.elapsedRealtime());
    return firstTime;
  }

  /**
   * Marks started, records the start time and resets the helper. When a display listener exists,
   * it messages the vsync sampler, registers for display changes on the current looper and reads
   * display 0.
   */
  public void enable() {
    started = true;
    lastStartTime = PlayerUtil.msToUs(clock.elapsedRealtime());
    DisplayHelper displayHelper = this.displayHelper;
    displayHelper.started = true;
    displayHelper.reset();
    if (displayHelper.displayListener != null) {
      DisplayHelper.VSyncSampler vsyncSampler = displayHelper.vsyncSampler;
      // A display listener requires a vsync sampler, and a null one throws here.
      Objects.requireNonNull(vsyncSampler);
      vsyncSampler.handler.sendEmptyMessage(2);
      DisplayHelper.DefaultDisplayListener displayListener = displayHelper.displayListener;
      displayListener.displayManager.registerDisplayListener(
          displayListener, PlayerUtil.createHandlerForCurrentLooper(null));
      DisplayHelper.onDefaultDisplayChanged(
          displayHelper, displayListener.displayManager.getDisplay(0));
    }
    displayHelper.setActive(false);
  }

  /**
   * Reverses enable: clears the deadline, unregisters the display listener, messages the sampler
   * and clears the surface frame rate.
   */
  public void disable() {
    started = false;
    deadlineMs = -9223372036854775807L;
    DisplayHelper displayHelper = this.displayHelper;
    displayHelper.started = false;
    DisplayHelper.DefaultDisplayListener displayListener = displayHelper.displayListener;
    if (displayListener != null) {
      displayListener.displayManager.unregisterDisplayListener(displayListener);
      DisplayHelper.VSyncSampler vsyncSampler = displayHelper.vsyncSampler;
      Objects.requireNonNull(vsyncSampler);
      vsyncSampler.handler.sendEmptyMessage(3);
    }
    displayHelper.clearSurfaceFrameRate();
  }

  /**
   * Forgets frame history and baseTime, clears the deadline and caps state at 1.
   */
  public void reset() {
    displayHelper.reset();
    lastPositionUs = -9223372036854775807L;
    baseTime = -9223372036854775807L;
    lowerState(1);
    deadlineMs = -9223372036854775807L;
  }

  /**
   * A new media frame rate restarts both matchers and the estimator's counters before the surface
   * rate is updated.
   */
  public void setFrameRate(float frameRate) {
    DisplayHelper displayHelper = this.displayHelper;
    displayHelper.frameRate = frameRate;
    FrameRateEstimator estimator = displayHelper.frameRateEstimator;
    estimator.currentMatcher.reset();
    estimator.candidateMatcher.reset();
    estimator.candidateMatcherActive = false;
    estimator.lastFramePresentationTimeNs = -9223372036854775807L;
    estimator.framesWithoutSyncCount = 0;
    displayHelper.updateSurfaceMediaFrameRate();
  }

  public void setOutputSurface(Surface surface) {
    DisplayHelper displayHelper = this.displayHelper;
    Objects.requireNonNull(displayHelper);
    // A PlaceholderSurface counts as no surface. Only a real change clears the old surface's frame
    // rate, but state is capped at 1 either way.
    if (surface instanceof PlaceholderSurface) {
      surface = null;
    }
    if (displayHelper.surface != surface) {
      displayHelper.clearSurfaceFrameRate();
      displayHelper.surface = surface;
      displayHelper.setActive(true);
    }
    lowerState(1);
  }

  public void setPlaybackSpeed(float speed) {
    // An unchanged speed returns early, so the helper is not reset.
    if (speed == playbackSpeed) {
      return;
    }
    playbackSpeed = speed;
    DisplayHelper displayHelper = this.displayHelper;
    displayHelper.playbackSpeed = speed;
    displayHelper.reset();
    displayHelper.setActive(false);
  }

  /**
   * Only lowers: state 3 becomes 1, while state 0 stays 0.
   */
  public void lowerState(int newState) {
    state = Math.min(state, newState);
  }
}
