package com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;

public class VODocumentoItem {
    private Produto produto;

    public Produto getProduto() throws ExceptionObjNotFound {
        return produto;
    }
}
