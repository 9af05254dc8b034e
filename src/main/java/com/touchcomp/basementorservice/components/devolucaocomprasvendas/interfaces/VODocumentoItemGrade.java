package com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;

/** A grid (colour, lot) of an item of a return, with the quantity it had and how much goes back. */
public interface VODocumentoItemGrade<S> {

    S getSource();

    VODocumentoItem getParent();

    GradeCor getGradeCor();

    LoteFabricacao getLoteFabricacao();

    Double getQuantidade();

    Double getQuantidadeDevolver();

    void setQuantidadeDevolver(Double quantidadeDevolver);
}
