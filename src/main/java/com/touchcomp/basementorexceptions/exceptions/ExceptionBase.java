package com.touchcomp.basementorexceptions.exceptions;

/**
 * Base of the program's checked exceptions.
 */
public class ExceptionBase extends Exception {

    public ExceptionBase() {
    }

    public ExceptionBase(String message) {
        super(message);
    }

    public ExceptionBase(Throwable cause) {
        super(cause);
    }

    public ExceptionBase(String message, Throwable cause) {
        super(message, cause);
    }

    public String getFormattedMessage() {
        return getMessage();
    }
}
