package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfp;

public class VONFPropriaItemGrade {
    private Object quantidadeDevolver;
    private Object source;

    public Object getQuantidadeDevolver() {
        return quantidadeDevolver;
    }

    public Object getSource() {
        return source;
    }
}
