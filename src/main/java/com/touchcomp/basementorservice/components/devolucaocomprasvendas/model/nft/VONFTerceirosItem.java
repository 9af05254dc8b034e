/*
 * Holds one third-party note item for a return: the note line, product and unit value, set once at
 * construction, and a grid list that callers fill through getGrades.
 */
package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nft;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItemGrade;
import java.util.ArrayList;
import java.util.List;

/** An item of an third-party (received) note in a return. */
public class VONFTerceirosItem implements VODocumentoItem<ItemNotaTerceiros> {

    private final ItemNotaTerceiros source;
    private final Produto produto;
    /**
     * Kept exactly as passed; this class does not compute it from the note line or check it, so it
     * may be null.
     */
    private final Double valorUnitario;
    /**
     * Empty at first and handed out live by getGrades, so added grids stay with this item.
     */
    private final List<VODocumentoItemGrade> grades = new ArrayList<>();

    public VONFTerceirosItem(ItemNotaTerceiros source, Produto produto, Double valorUnitario) {
        this.source = source;
        this.produto = produto;
        this.valorUnitario = valorUnitario;
    }

    @Override
    public ItemNotaTerceiros getSource() {
        return source;
    }

    @Override
    public Produto getProduto() {
        return produto;
    }

    @Override
    public Double getValorUnitario() {
        return valorUnitario;
    }

    @Override
    public List<VODocumentoItemGrade> getGrades() {
        return grades;
    }
}
