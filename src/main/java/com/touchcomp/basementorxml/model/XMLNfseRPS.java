package com.touchcomp.basementorxml.model;

public class XMLNfseRPS {
    private String conteudoXML;

    public void setConteudoXML(String conteudoXML) {
        this.conteudoXML = conteudoXML;
    }
}
