/*
 * Builds three columns, plan account, value and indicator, at model indexes 0 to 2; the first is
 * passed 30, the rest 10.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import mentor.gui.components.table.StandardColumnModel;

public class SecfRegistroM310ColumnModel extends StandardColumnModel {

    public SecfRegistroM310ColumnModel() {
        addColumn(criaColuna(0, 30, true, "Plano Conta"));
        addColumn(criaColuna(1, 10, true, "Valor"));
        addColumn(criaColuna(2, 10, true, "Indicador"));

    }
}
