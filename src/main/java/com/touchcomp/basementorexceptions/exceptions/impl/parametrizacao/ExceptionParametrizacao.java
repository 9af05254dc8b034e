/*
 * Checked ExceptionBase subtype, built only from a message text, for the parameter-settings area.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.parametrizacao;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionParametrizacao extends ExceptionBase {

    public ExceptionParametrizacao(String message) {
        super(message);
    }
}
