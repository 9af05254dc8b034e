/*
 * Holds one own-note item for a return: its note line, product and unit value, fixed at
 * construction, plus the grids of that line, which callers add through getGrades.
 */
package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfp;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItemGrade;
import java.util.ArrayList;
import java.util.List;

/** An item of an own (issued) note in a return. */
public class VONFPropriaItem implements VODocumentoItem<ItemNotaFiscalPropria> {

    private final ItemNotaFiscalPropria source;
    private final Produto produto;
    /**
     * Stored as passed in; nothing here derives it from the note line or checks it, so it may be
     * null.
     */
    private final Double valorUnitario;
    /**
     * Empty at first and returned live by getGrades, so grids added to the result belong to this
     * item.
     */
    private final List<VODocumentoItemGrade> grades = new ArrayList<>();

    public VONFPropriaItem(ItemNotaFiscalPropria source, Produto produto, Double valorUnitario) {
        this.source = source;
        this.produto = produto;
        this.valorUnitario = valorUnitario;
    }

    @Override
    public ItemNotaFiscalPropria getSource() {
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
