/*
 * Holds one returnable slice of a consumer note item: the colour grid, the batch and the quantity
 * it had are fixed, and the quantity to return is the only field that changes.
 */
package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfce;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NFCeItem;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItemGrade;

/** The grid of an NFC-e item in a return (the item carries its own grid); nothing goes back until a quantity is set. */
public class VONFCeItemGrade implements VODocumentoItemGrade<NFCeItem> {

    /**
     * Of the same line type as the parent item's source, not a separate grid record.
     */
    private final NFCeItem source;
    private final VONFCeItem parent;
    private final GradeCor gradeCor;
    private final LoteFabricacao loteFabricacao;
    /**
     * Upper bound for the quantity to return; when null, no bound is applied.
     */
    private final Double quantidade;
    private Double quantidadeDevolver = 0.0;

    public VONFCeItemGrade(NFCeItem source, VONFCeItem parent, GradeCor gradeCor, LoteFabricacao loteFabricacao, Double quantidade) {
        this.source = source;
        this.parent = parent;
        this.gradeCor = gradeCor;
        this.loteFabricacao = loteFabricacao;
        this.quantidade = quantidade;
    }

    @Override
    public NFCeItem getSource() {
        return source;
    }

    @Override
    public VONFCeItem getParent() {
        return parent;
    }

    @Override
    public GradeCor getGradeCor() {
        return gradeCor;
    }

    @Override
    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    @Override
    public Double getQuantidade() {
        return quantidade;
    }

    @Override
    public Double getQuantidadeDevolver() {
        return quantidadeDevolver;
    }

    /** At most the quantity the grid had. */
    @Override
    public void setQuantidadeDevolver(Double quantidadeDevolver) {
        // A null argument counts as zero, so the field never becomes null through this setter.
        double q = quantidadeDevolver == null ? 0.0 : quantidadeDevolver;
        // Only the upper bound is enforced: with quantidade 5.0, asking for 7.0 stores 5.0 and
        // asking for 3.0 stores 3.0.
        this.quantidadeDevolver = quantidade == null ? q : Math.min(q, quantidade);
    }
}
