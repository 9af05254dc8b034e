/*
 * Checked ExceptionBase subtype that takes only a message, for the REINF area.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.reinf;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionReinf extends ExceptionBase {

    public ExceptionReinf(String message) {
        super(message);
    }
}
