/*
 * Declares six named constants, with no fields or methods of their own.
 */
package unnamed;

public enum FlushTrigger {
  EXPLICIT,
  TIMER,
  SESSION_CHANGE,
  PERSISTED_EVENTS,
  EVENT_THRESHOLD,
  EAGER_FLUSHING_EVENT,
}
