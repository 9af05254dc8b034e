package com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;

public class VODocumentoItemGrade {
    private GradeCor gradeCor;
    private Object loteFabricacao;
    private Object parent;
    private Object quantidade;
    private Double quantidadeDevolver;
    private GradeItemNotaTerceiros source;

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public Object getLoteFabricacao() {
        return loteFabricacao;
    }

    public Object getParent() {
        return parent;
    }

    public Object getQuantidade() {
        return quantidade;
    }

    public Object getQuantidadeDevolver() {
        return quantidadeDevolver;
    }

    public GradeItemNotaTerceiros getSource() {
        return source;
    }

    public void setQuantidadeDevolver(Double quantidadeDevolver) {
        this.quantidadeDevolver = quantidadeDevolver;
    }
}
