/*
 * Adds two columns, period at model index 0 and value at model index 2; index 1 gets no column.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import mentor.gui.components.table.StandardColumnModel;

public class SecfRegistroY690ColumnModel extends StandardColumnModel {

    public SecfRegistroY690ColumnModel() {
        addColumn(criaColuna(0, 10, true, "Período"));
        addColumn(criaColuna(2, 10, true, "Valor"));

    }
}
