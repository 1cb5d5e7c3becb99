/*
 * Three constants, so their ordinals run 0 to 2 in declared order.
 */
package unnamed;

public enum ThreadSafetyMode {
  SYNCHRONIZED,
  PUBLICATION,
  NONE;
}
