/*
 * Sets the six header columns of the vacation projection table; the last three are the columns its
 * table model lets the user edit.
 */
package mentor.gui.frame.rh.previsao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProjecaoFeriasColumnModel extends StandardColumnModel {

    public ProjecaoFeriasColumnModel() {

        addColumn(criaColuna(0, 15, true, "Registro"));
        addColumn(criaColuna(1, 80, true, "Nome Colaborador"));
        addColumn(criaColuna(2, 50, true, "Data de Admissão "));
        addColumn(criaColuna(3, 50, true, "Data Inicio"));
        addColumn(criaColuna(4, 35, true, "Dias de Ferias"));
        addColumn(criaColuna(5, 35, true, " Abono "));
    }
}
