package com.ralrotro.util;

/**
 * The runtime exception thrown by the library.
 */
public class TSRuntimeException extends RuntimeException {

    /**
     * Unchecked, so library calls need not declare it.
     */
    public TSRuntimeException(String message) {
        super(message);
    }
}
