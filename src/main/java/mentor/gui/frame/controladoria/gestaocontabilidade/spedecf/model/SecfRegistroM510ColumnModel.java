/*
 * Defines three column headers for the M510 grid at indexes 0 to 2: period, code and tribute.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import mentor.gui.components.table.StandardColumnModel;

public class SecfRegistroM510ColumnModel extends StandardColumnModel {

    public SecfRegistroM510ColumnModel() {
        addColumn(criaColuna(0, 10, true, "Período"));
        addColumn(criaColuna(1, 30, true, "Código"));
        addColumn(criaColuna(2, 10, true, "Tributo"));
    }

}
