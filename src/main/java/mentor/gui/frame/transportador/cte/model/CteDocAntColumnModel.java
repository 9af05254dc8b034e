package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of CteDocAntTableModel; view index 4 is the "Pesquisar" button column of the screen.
 */
public class CteDocAntColumnModel extends StandardColumnModel {

    public CteDocAntColumnModel() {
        addColumn(criaColuna(0, 45, true, "Chave CT-e"));
        addColumn(criaColuna(1, 8, true, "Série"));
        addColumn(criaColuna(2, 12, true, "Número"));
        addColumn(criaColuna(3, 30, true, "Conjunto Transportador"));
        addColumn(criaColuna(4, 10, true, ""));
    }
}
