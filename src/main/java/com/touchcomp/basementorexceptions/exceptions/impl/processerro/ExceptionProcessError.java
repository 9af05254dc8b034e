/*
 * Checked ExceptionBase subtype, built only from a message text, for process errors.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.processerro;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionProcessError extends ExceptionBase {

    public ExceptionProcessError(String message) {
        super(message);
    }
}
