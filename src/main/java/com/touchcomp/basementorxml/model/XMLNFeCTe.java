package com.touchcomp.basementorxml.model;

import java.io.IOException;

public class XMLNFeCTe {
    private Object conteudoXML;

    public Object getConteudoXML() throws IOException {
        return conteudoXML;
    }
}
