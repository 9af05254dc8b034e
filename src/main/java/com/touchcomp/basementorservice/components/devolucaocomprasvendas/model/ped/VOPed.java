/*
 * Pairs a stored order with the return items built from it; the order is fixed at construction and
 * items are added from outside.
 */
package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.ped;

import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumento;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;
import java.util.ArrayList;
import java.util.List;

/** An order as source document of a return. */
public class VOPed implements VODocumento<Pedido> {

    private final Pedido source;
    /**
     * Empty at first; getItens returns this same list for callers to fill.
     */
    private final List<VODocumentoItem> itens = new ArrayList<>();

    public VOPed(Pedido source) {
        this.source = source;
    }

    @Override
    public Pedido getSource() {
        return source;
    }

    @Override
    public List<VODocumentoItem> getItens() {
        return itens;
    }
}
