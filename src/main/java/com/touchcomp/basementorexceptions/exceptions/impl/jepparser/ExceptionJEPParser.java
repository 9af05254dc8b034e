/*
 * Checked ExceptionBase subtype, built only from a message text, for the JEP parser area.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.jepparser;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionJEPParser extends ExceptionBase {

    public ExceptionJEPParser(String message) {
        super(message);
    }
}
