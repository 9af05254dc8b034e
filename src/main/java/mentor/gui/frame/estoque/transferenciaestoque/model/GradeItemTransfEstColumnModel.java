package mentor.gui.frame.estoque.transferenciaestoque.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of GradeItemTransfEstTableModel; the quantity header names the origin stock centre the
 * quantities leave from, when one is chosen.
 */
public class GradeItemTransfEstColumnModel extends StandardColumnModel {

    public GradeItemTransfEstColumnModel(CentroEstoque origem) {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Grade"));
        addColumn(criaColuna(2, 10, true, "Lote Fabricação"));
        addColumn(criaColuna(3, 10, true, origem == null ? "Quantidade" : "Quantidade (" + origem + ")"));
    }
}
