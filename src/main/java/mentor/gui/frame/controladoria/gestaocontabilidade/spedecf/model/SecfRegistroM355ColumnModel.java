/*
 * Declares three columns, code, value and indicator, bound to model indexes 0, 1 and 2 through
 * criaColuna with their headers.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import mentor.gui.components.table.StandardColumnModel;

public class SecfRegistroM355ColumnModel extends StandardColumnModel {

    public SecfRegistroM355ColumnModel() {
        addColumn(criaColuna(0, 30, true, "Código"));
        addColumn(criaColuna(1, 10, true, "Valor"));
        addColumn(criaColuna(2, 10, true, "Indicador"));
    }
}
