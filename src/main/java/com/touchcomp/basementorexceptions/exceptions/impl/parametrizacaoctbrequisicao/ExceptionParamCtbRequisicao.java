/*
 * Checked ExceptionBase subtype, built only from a message text, for the accounting parameters of
 * requisitions.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionParamCtbRequisicao extends ExceptionBase {

    public ExceptionParamCtbRequisicao(String message) {
        super(message);
    }
}
