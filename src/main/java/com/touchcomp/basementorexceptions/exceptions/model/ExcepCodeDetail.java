package com.touchcomp.basementorexceptions.exceptions.model;

/**
 * Codigo de mensagem do catalogo (MessagesBaseMentor) com os argumentos que preenchem o texto.
 */
public class ExcepCodeDetail {

    private final String code;
    private final Object[] args;

    public ExcepCodeDetail(String code, Object... args) {
        this.code = code;
        this.args = args;
    }

    public String getCode() {
        return code;
    }

    public Object[] getArgs() {
        return args;
    }
}
