/*
 * Checked ExceptionBase subtype, built only from a message text, for the XML-signature area.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.assinaturaxml;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionAssinaturaXML extends ExceptionBase {

    public ExceptionAssinaturaXML(String message) {
        super(message);
    }
}
