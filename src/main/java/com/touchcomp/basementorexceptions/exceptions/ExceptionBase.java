/*
 * Checked exception base whose message is either the text given or, through the code constructors,
 * the catalog text for a code filled with its arguments.
 */
package com.touchcomp.basementorexceptions.exceptions;

import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;
import com.touchcomp.basementormessages.MessagesBaseMentor;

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

    /**
     * The text of a message code of the catalog, with its arguments.
     */
    public ExceptionBase(ExcepCodeDetail codeDetail) {
        super(MessagesBaseMentor.getErrorMsg(codeDetail.getCode(), codeDetail.getArgs()));
    }

    /**
     * Packs the code and arguments into an ExcepCodeDetail and builds the message from them.
     */
    public ExceptionBase(String code, Object[] args) {
        this(new ExcepCodeDetail(code, args));
    }

    /**
     * Returns the same text as getMessage(). ExceptionRuntimeBase takes its message from here when
     * it wraps this exception.
     */
    public String getFormattedMessage() {
        return getMessage();
    }
}
