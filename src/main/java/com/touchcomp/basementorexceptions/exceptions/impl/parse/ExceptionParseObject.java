/*
 * Checked ExceptionBase subtype, built only from a message text, for object parsing.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.parse;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionParseObject extends ExceptionBase {

    public ExceptionParseObject(String message) {
        super(message);
    }
}
