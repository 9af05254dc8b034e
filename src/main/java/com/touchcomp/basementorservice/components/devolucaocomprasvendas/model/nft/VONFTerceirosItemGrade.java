/*
 * Holds one grid of a third-party note item for a return: the stored grid line, parent item,
 * colour grid, batch and original quantity are fixed, and only the quantity to return changes.
 */
package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nft;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItemGrade;

/** A grid of an item of an third-party (received) note in a return; nothing goes back until a quantity is set. */
public class VONFTerceirosItemGrade implements VODocumentoItemGrade<GradeItemNotaTerceiros> {

    private final GradeItemNotaTerceiros source;
    /**
     * Typed as the third-party item, so a grid cannot be hung under an item of another document
     * kind.
     */
    private final VONFTerceirosItem parent;
    private final GradeCor gradeCor;
    private final LoteFabricacao loteFabricacao;
    /**
     * Upper bound for the quantity to return; null means no bound.
     */
    private final Double quantidade;
    private Double quantidadeDevolver = 0.0;

    public VONFTerceirosItemGrade(GradeItemNotaTerceiros source, VONFTerceirosItem parent, GradeCor gradeCor, LoteFabricacao loteFabricacao, Double quantidade) {
        this.source = source;
        this.parent = parent;
        this.gradeCor = gradeCor;
        this.loteFabricacao = loteFabricacao;
        this.quantidade = quantidade;
    }

    @Override
    public GradeItemNotaTerceiros getSource() {
        return source;
    }

    @Override
    public VONFTerceirosItem getParent() {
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
        // A null request becomes zero, so the field is never set to null here.
        double q = quantidadeDevolver == null ? 0.0 : quantidadeDevolver;
        // Only the top is capped: with quantidade 10.0, asking for 12.0 stores 10.0, and asking
        // for 8.0 keeps 8.0.
        this.quantidadeDevolver = quantidade == null ? q : Math.min(q, quantidade);
    }
}
