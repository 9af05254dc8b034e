package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of CteDocAntCompFreteTableModel; view index 2 is the "Pesquisar" button column of the
 * screen.
 */
public class CteDocAntCompFreteColumnModel extends StandardColumnModel {

    public CteDocAntCompFreteColumnModel() {
        addColumn(criaColuna(0, 30, true, "Componente Frete"));
        addColumn(criaColuna(1, 15, true, "Valor"));
        addColumn(criaColuna(2, 10, true, ""));
    }
}
