/*
 * Five-column layout for products of 4010 notes, at the model indexes 0 to 4 that
 * ProdutoNotas4010TableModel reads.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoNotas4010ColunmModel extends StandardColumnModel {

    public ProdutoNotas4010ColunmModel() {
        addColumn(criaColuna(0, 30, true, "Id. Produto"));
        addColumn(criaColuna(1, 30, true, "Produto"));
        addColumn(criaColuna(2, 30, true, "Vr Total"));
        addColumn(criaColuna(3, 30, true, "vr Irrf"));
        addColumn(criaColuna(4, 90, true, "Tipo Servico"));
    }
}
