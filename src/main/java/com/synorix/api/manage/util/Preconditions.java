package com.synorix.api.manage.util;

public class Preconditions {

    /**
     * Rejects an invalid argument of the calling method.
     *
     * @param expression a boolean expression that is true when the argument is invalid
     * @param errorMessage the exception message to use if the check fails
     * @throws IllegalArgumentException if {@code expression} is true
     */
    public static void checkArgument(boolean expression, Object errorMessage) throws IllegalArgumentException {
        // The expression is true when the argument is invalid, the reverse of a guard that must
        // hold.
        if (expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

}
