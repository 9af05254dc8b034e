package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.ped;

public class VOPedItemGrade {
    private Object quantidadeDevolver;
    private Object source;

    public Object getQuantidadeDevolver() {
        return quantidadeDevolver;
    }

    public Object getSource() {
        return source;
    }
}
