package com.touchcomp.basementorbinary.model;

public class ArqCheckListAssinaturas {
    private Object conteudoArquivo;

    public Object getConteudoArquivo() {
        return conteudoArquivo;
    }
}
