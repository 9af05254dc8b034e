/*
 * Holds one consumer note item for a return: the note line, its product and unit value, all fixed
 * at construction, plus a grid list that callers fill through getGrades.
 */
package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfce;

import com.touchcomp.basementor.model.vo.NFCeItem;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItemGrade;
import java.util.ArrayList;
import java.util.List;

/** An item of a consumer note (NFC-e) in a return. */
public class VONFCeItem implements VODocumentoItem<NFCeItem> {

    private final NFCeItem source;
    private final Produto produto;
    /**
     * Taken as given; this class neither reads it from the line nor checks it, and it may be null.
     */
    private final Double valorUnitario;
    /**
     * Starts empty and is handed out live by getGrades, so grids are added to the returned list.
     */
    private final List<VODocumentoItemGrade> grades = new ArrayList<>();

    public VONFCeItem(NFCeItem source, Produto produto, Double valorUnitario) {
        this.source = source;
        this.produto = produto;
        this.valorUnitario = valorUnitario;
    }

    @Override
    public NFCeItem getSource() {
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
