/*
 * Adds two columns, code and value, bound to model indexes 1 and 2; index 0 gets no column.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import mentor.gui.components.table.StandardColumnModel;

public class SecfRegistroX291ColumnModel extends StandardColumnModel {

    public SecfRegistroX291ColumnModel() {

        addColumn(criaColuna(1, 30, true, "Código"));
        addColumn(criaColuna(2, 10, true, "Valor"));

    }
}
