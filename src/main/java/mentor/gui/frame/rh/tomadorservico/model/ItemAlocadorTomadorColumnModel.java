/*
 * Defines three table columns, each of width 30 and flagged true, headed Colaborador, Dias Tomador
 * and Valor Tomador at model indexes 0 to 2.
 */
package mentor.gui.frame.rh.tomadorservico.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemAlocadorTomadorColumnModel extends StandardColumnModel {

    public ItemAlocadorTomadorColumnModel() {
        addColumn(criaColuna(0, 30, true, " Colaborador "));
        addColumn(criaColuna(1, 30, true, " Dias Tomador "));
        addColumn(criaColuna(2, 30, true, " Valor Tomador "));
    }
}
