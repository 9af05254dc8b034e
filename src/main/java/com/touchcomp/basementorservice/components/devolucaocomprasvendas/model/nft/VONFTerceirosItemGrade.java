package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nft;

public class VONFTerceirosItemGrade {
    private Object quantidadeDevolver;
    private Object source;

    public Object getQuantidadeDevolver() {
        return quantidadeDevolver;
    }

    public Object getSource() {
        return source;
    }
}
