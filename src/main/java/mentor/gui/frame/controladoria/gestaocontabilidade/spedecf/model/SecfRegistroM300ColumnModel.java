/*
 * Defines the five column headers of the M300 grid at indexes 0 to 4, matching
 * SecfRegistroM300TableModel: period, code, entry, type and value.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import mentor.gui.components.table.StandardColumnModel;

public class SecfRegistroM300ColumnModel extends StandardColumnModel {

    public SecfRegistroM300ColumnModel() {
        addColumn(criaColuna(0, 10, true, "Período"));
        addColumn(criaColuna(1, 30, true, "Código"));
        addColumn(criaColuna(2, 10, true, "Lançamento"));
        addColumn(criaColuna(3, 10, true, "Tipo"));
        addColumn(criaColuna(4, 10, true, "Valor"));
    }

}
