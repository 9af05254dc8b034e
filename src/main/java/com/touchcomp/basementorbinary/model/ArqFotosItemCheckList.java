package com.touchcomp.basementorbinary.model;

public class ArqFotosItemCheckList {
    private String conteudoArquivo;

    public String getConteudoArquivo() {
        return conteudoArquivo;
    }

    public void setConteudoArquivo(String conteudoArquivo) {
        this.conteudoArquivo = conteudoArquivo;
    }
}
