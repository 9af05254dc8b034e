package com.touchcomp.basementorxml.model;

public class XMLCTe {
    private String conteudoAprovacao;
    private Object conteudoXML;
    private Object idCTe;

    public void setConteudoAprovacao(String conteudoAprovacao) {
        this.conteudoAprovacao = conteudoAprovacao;
    }

    public void setConteudoXML(Object conteudoXML) {
        this.conteudoXML = conteudoXML;
    }

    public void setIdCTe(Object idCTe) {
        this.idCTe = idCTe;
    }
}
