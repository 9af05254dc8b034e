package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.ped;

import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;
import java.util.List;

public class VOPed {
    private List<VODocumentoItem> itens;
    private Pedido source;

    public List<VODocumentoItem> getItens() {
        return itens;
    }

    public Pedido getSource() {
        return source;
    }
}
