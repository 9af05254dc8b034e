package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfce;

public class VONFCeItemGrade {
    private Object quantidadeDevolver;

    public Object getQuantidadeDevolver() {
        return quantidadeDevolver;
    }
}
