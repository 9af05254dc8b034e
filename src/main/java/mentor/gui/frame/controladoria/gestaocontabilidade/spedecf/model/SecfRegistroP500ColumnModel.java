/*
 * Declares three columns, period, code and value, at model indexes 0, 1 and 2, each made by
 * criaColuna with its header.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import mentor.gui.components.table.StandardColumnModel;

public class SecfRegistroP500ColumnModel extends StandardColumnModel {

    public SecfRegistroP500ColumnModel() {
        addColumn(criaColuna(0, 10, true, "Período"));
        addColumn(criaColuna(1, 30, true, "Código"));
        addColumn(criaColuna(2, 10, true, "Valor"));

    }
}
