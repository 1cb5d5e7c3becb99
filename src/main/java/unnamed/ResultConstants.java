/*
 * Holds one shared ErrorCode built once from code 40001.
 */
package unnamed;

public final class ResultConstants {
    public static final ErrorCode defaultResult = ErrorFactory2.create(40001);
}
