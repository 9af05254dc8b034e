/*
 * Builds the table's three columns, indexed 0 to 2 with headers Código, Descrição and Tipo,
 * matching the columns ParamEventoRaisTableModel fills.
 */
package mentor.gui.frame.rh.parametrizacaoeventosrais.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParamEventoRaisColumnModel extends StandardColumnModel{

    public ParamEventoRaisColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
        addColumn(criaColuna(2, 20, true, "Tipo"));
    }
    
}
