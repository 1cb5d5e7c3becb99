/*
 * Abstract unchecked base exception that defines a default code of zero.
 */
package prirono;

public abstract class PrironoRuntimeException extends RuntimeException {

    public static final int DEFAULT_CODE = 0;

}
