/*
 * Checked ExceptionBase subtype, built only from a message text, for data validation.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.validacaodados;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionValidacaoDados extends ExceptionBase {

    public ExceptionValidacaoDados(String message) {
        super(message);
    }
}
