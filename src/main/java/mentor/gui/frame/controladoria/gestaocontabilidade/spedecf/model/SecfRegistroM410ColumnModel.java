/*
 * Defines the six column headers of the M410 grid at indexes 0 to 5, matching
 * SecfRegistroM410TableModel: period, posting account, counterpart, tribute, type and value.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import mentor.gui.components.table.StandardColumnModel;

public class SecfRegistroM410ColumnModel extends StandardColumnModel {

    public SecfRegistroM410ColumnModel() {
        addColumn(criaColuna(0, 10, true, "Período"));
        addColumn(criaColuna(1, 30, true, "Conta Lançamento"));
        addColumn(criaColuna(2, 10, true, "Contrapartida"));
        addColumn(criaColuna(3, 10, true, "Tributo"));
        addColumn(criaColuna(4, 10, true, "Tipo"));
        addColumn(criaColuna(5, 10, true, "Valor"));
    }

}
