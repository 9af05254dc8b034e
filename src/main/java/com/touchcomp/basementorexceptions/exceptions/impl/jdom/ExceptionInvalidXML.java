/*
 * Checked ExceptionBase subtype that takes only a message, for invalid XML.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.jdom;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionInvalidXML extends ExceptionBase {

    public ExceptionInvalidXML(String message) {
        super(message);
    }
}
