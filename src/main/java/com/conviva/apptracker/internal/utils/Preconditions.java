package com.conviva.apptracker.internal.utils;

import java.util.Objects;

/**
 * Static convenience methods that help a method or constructor check whether it was invoked correctly
 */

public final class Preconditions {

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method
     *
     * @param expression
     * @throws IllegalArgumentException
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            // Thrown without a message.
            throw new IllegalArgumentException();
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method
     *
     * @param expression
     * @param errMsg
     * @throws IllegalArgumentException
     */
    public static void checkArgument(boolean expression, Object errMsg) {
        if (!expression) {
            // String.valueOf turns a null message into the text "null" instead of throwing again.
            throw new IllegalArgumentException(String.valueOf(errMsg));
        }
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null
     *
     * @param reference
     * @return
     * @throws NullPointerException
     */
    public static <T> T checkNotNull(T reference) {
        // The NullPointerException thrown here carries no message.
        return Objects.requireNonNull(reference);
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null
     *
     * @param reference
     * @param msg
     * @return
     * @throws NullPointerException
     */
    public static <T> T checkNotNull(T reference, Object msg) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(msg));
        }
        // Returned so callers can check and assign in one expression.
        return reference;
    }

    /**
     * Throws an {@link IllegalArgumentException}.
     */
    public static void fail(Object msg) {
        // Always throws and never returns normally. Callers that need a value still need their own
        // return or throw after it.
        throw new IllegalArgumentException(String.valueOf(msg));
    }

    /**
     * Prevents instantiation of this class.
     */
    private Preconditions() {
    }

}
