/*
 * Defines the five columns shown by ProventoTableModel, in the same index order it uses: code,
 * name, reference, amount and type.
 */
package mentor.gui.frame.rh.movimentofolha.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProventoColumnModel extends StandardColumnModel {

    public ProventoColumnModel() {
        addColumn(criaColuna(0, 3, false, "Código"));
        addColumn(criaColuna(1, 50, false, "Nome"));
        addColumn(criaColuna(2, 10, false, "Referência"));
        addColumn(criaColuna(3, 30, false, "Valor"));
        addColumn(criaColuna(4, 10, false, "Tipo"));
    }
}
