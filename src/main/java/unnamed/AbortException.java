/*
 * Declares a final Throwable subclass with no fields or methods; since it extends Throwable
 * directly, callers must catch it by this type or as Throwable.
 */
package unnamed;

public final class AbortException extends Throwable {
}
