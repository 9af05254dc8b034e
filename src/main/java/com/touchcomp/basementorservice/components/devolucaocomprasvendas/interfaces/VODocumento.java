package com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces;

import java.util.List;

public class VODocumento {
    private List<Object> itens;

    public List<Object> getItens() {
        return itens;
    }
}
