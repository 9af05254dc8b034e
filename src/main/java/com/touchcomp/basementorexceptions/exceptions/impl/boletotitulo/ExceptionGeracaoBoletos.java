/*
 * Checked ExceptionBase subtype, built only from a message text, for the bank-slip area.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionGeracaoBoletos extends ExceptionBase {

    public ExceptionGeracaoBoletos(String message) {
        super(message);
    }
}
