/*
 * Checked ExceptionBase subtype, built only from a message text, for the expression-evaluation
 * area.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionAvaliadorExpressoes extends ExceptionBase {

    public ExceptionAvaliadorExpressoes(String message) {
        super(message);
    }
}
