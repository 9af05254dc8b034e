package com.touchcomp.basementorxml.model;

import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import java.io.IOException;

public class XMLNfeTerceiros {
    private String conteudoXML;
    private Object idNotaTerceiros;

    public String getConteudoXML() {
        return conteudoXML;
    }

    public Object getIdNotaTerceiros() {
        return idNotaTerceiros;
    }

    public void setConteudoXML(String conteudoXML) throws ExceptionJDom, IOException {
        this.conteudoXML = conteudoXML;
    }

    public void setIdNotaTerceiros(Object idNotaTerceiros) {
        this.idNotaTerceiros = idNotaTerceiros;
    }
}
