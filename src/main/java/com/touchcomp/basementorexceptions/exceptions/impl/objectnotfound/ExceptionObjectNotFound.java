/*
 * Checked ExceptionBase subtype, built only from a message text, for objects not found.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionObjectNotFound extends ExceptionBase {

    public ExceptionObjectNotFound(String message) {
        super(message);
    }
}
