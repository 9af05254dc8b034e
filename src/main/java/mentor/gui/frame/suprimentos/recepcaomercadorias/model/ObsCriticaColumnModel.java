/*
 * Lays out four columns for a critique table: the critique text, a wider product column, the
 * purchase order and the third-party invoice.
 */
package mentor.gui.frame.suprimentos.recepcaomercadorias.model;

import mentor.gui.components.table.StandardColumnModel;

public class ObsCriticaColumnModel extends StandardColumnModel {

    public ObsCriticaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Critica"));
        addColumn(criaColuna(1, 30, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Ordem Compra"));
        addColumn(criaColuna(3, 10, true, "Nota Terceiros"));
    }
}
