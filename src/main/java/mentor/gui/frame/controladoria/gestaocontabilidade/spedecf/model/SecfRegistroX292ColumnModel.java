/*
 * Declares two columns, code at model index 1 and value at model index 2; index 0 gets no column.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import mentor.gui.components.table.StandardColumnModel;

public class SecfRegistroX292ColumnModel extends StandardColumnModel {

    public SecfRegistroX292ColumnModel() {

        addColumn(criaColuna(1, 30, true, "Código"));
        addColumn(criaColuna(2, 10, true, "Valor"));

    }
}
