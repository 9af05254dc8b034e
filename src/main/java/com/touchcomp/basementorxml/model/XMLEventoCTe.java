package com.touchcomp.basementorxml.model;

import mentorcore.exceptions.ExceptionFileManipulation;

public class XMLEventoCTe {
    private Object conteudoEnviado;
    private Object conteudoRecebido;

    public Object getConteudoEnviado() throws ExceptionFileManipulation {
        return conteudoEnviado;
    }

    public Object getConteudoRecebido() throws ExceptionFileManipulation {
        return conteudoRecebido;
    }
}
