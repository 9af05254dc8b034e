package com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces;

import com.touchcomp.basementor.model.vo.Produto;
import java.util.List;

/** An item of a source document of a return, with its grids. */
public interface VODocumentoItem<S> {

    S getSource();

    Produto getProduto();

    Double getValorUnitario();

    List<VODocumentoItemGrade> getGrades();
}
