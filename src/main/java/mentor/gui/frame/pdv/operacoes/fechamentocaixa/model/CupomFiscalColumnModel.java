/*
 * Declares the six columns of a fiscal receipt table, indexes 0 to 5, each built by criaColuna
 * from its index, a number, a true flag and a header label.
 */
package mentor.gui.frame.pdv.operacoes.fechamentocaixa.model;

import mentor.gui.components.table.StandardColumnModel;

public class CupomFiscalColumnModel extends StandardColumnModel {

    public CupomFiscalColumnModel() {
        addColumn(criaColuna(0, 10, true, " Nr COO"));
        addColumn(criaColuna(1, 10, true, " Data Emissão"));
        addColumn(criaColuna(2, 10, true, " Valor Cupom"));
        addColumn(criaColuna(3, 30, true, " Forma Pagamento"));
        addColumn(criaColuna(4, 10, true, " Valor Pagamento"));
        addColumn(criaColuna(5, 5, true, " Cancelado"));

    }

}
