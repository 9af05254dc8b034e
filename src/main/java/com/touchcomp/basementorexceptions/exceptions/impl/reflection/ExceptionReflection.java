package com.touchcomp.basementorexceptions.exceptions.impl.reflection;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

/**
 * Failure while reading or writing an object's properties by reflection.
 */
public class ExceptionReflection extends ExceptionBase {

    public ExceptionReflection(String message) {
        super(message);
    }

    public ExceptionReflection(Throwable cause) {
        super(cause);
    }
}
