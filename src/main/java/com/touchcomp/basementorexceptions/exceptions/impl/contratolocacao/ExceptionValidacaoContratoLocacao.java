/*
 * Checked ExceptionBase subtype, built only from a message text, for rental contract validation.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.contratolocacao;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionValidacaoContratoLocacao extends ExceptionBase {

    public ExceptionValidacaoContratoLocacao(String message) {
        super(message);
    }
}
