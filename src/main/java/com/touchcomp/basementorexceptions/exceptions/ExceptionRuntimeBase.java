package com.touchcomp.basementorexceptions.exceptions;

import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;
import com.touchcomp.basementormessages.MessagesBaseMentor;

/**
 * Versao nao verificada das excecoes de negocio, usada onde a assinatura nao declara ExceptionBase.
 */
public class ExceptionRuntimeBase extends RuntimeException {

    public ExceptionRuntimeBase(String message) {
        super(message);
    }

    public ExceptionRuntimeBase(ExceptionBase cause) {
        super(cause.getFormattedMessage(), cause);
    }

    public ExceptionRuntimeBase(ExcepCodeDetail codeDetail) {
        super(MessagesBaseMentor.getErrorMsg(codeDetail.getCode(), codeDetail.getArgs()));
    }
}
