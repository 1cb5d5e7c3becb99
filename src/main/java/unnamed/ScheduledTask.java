/*
 * Subinterface of Runnable that adds no members, so implementations supply only run().
 */
package unnamed;

public interface ScheduledTask extends Runnable {
}
