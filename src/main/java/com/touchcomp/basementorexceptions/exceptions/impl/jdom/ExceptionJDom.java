/*
 * Checked ExceptionBase subtype that takes only a message, for the JDOM area.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.jdom;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionJDom extends ExceptionBase {

    public ExceptionJDom(String message) {
        super(message);
    }
}
