/*
 * Checked ExceptionBase subtype that takes only a message, for the JAXB area.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.jaxb;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionJaxb extends ExceptionBase {

    public ExceptionJaxb(String message) {
        super(message);
    }
}
