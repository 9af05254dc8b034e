package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.ped;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItemGrade;
import java.util.List;

public class VOPedItem {
    private List<VODocumentoItemGrade> grades;
    private ItemPedido source;

    public List<VODocumentoItemGrade> getGrades() {
        return grades;
    }

    public ItemPedido getSource() {
        return source;
    }
}
