/*
 * Declares no members of its own; it only extends Lifecycle2.
 */
package unnamed;

public interface StatefulCollection extends Lifecycle2 {}
