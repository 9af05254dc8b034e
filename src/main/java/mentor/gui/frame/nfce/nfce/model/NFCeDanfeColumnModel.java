/*
 * Sets up five columns, indexes 0 to 4, for a note table: series, number, issue date, person and a
 * print column.
 */
package mentor.gui.frame.nfce.nfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class NFCeDanfeColumnModel extends StandardColumnModel{

    public NFCeDanfeColumnModel(){
        addColumn(criaColuna(0, 20, true, "Série"));
        addColumn(criaColuna(1, 20, true, "Número"));
        addColumn(criaColuna(2, 20, true, "Data Emissão"));
        addColumn(criaColuna(3, 20, true, "Pessoa"));
        addColumn(criaColuna(4, 20, true, "Imprimir"));
    }
}
