/*
 * Builds the four table headers: note type, number, movement date and person. They are in the same
 * column order that NotasRpaTableModel serves.
 */
package mentor.gui.frame.rh.geracaoreciborpa.model;

import mentor.gui.components.table.StandardColumnModel;

public class NotasRpaColumnModel extends StandardColumnModel {

    public NotasRpaColumnModel() {
        addColumn(criaColuna(0, 5, true, "Tipo Nota"));
        addColumn(criaColuna(1, 5, true, "Numero Nota"));
        addColumn(criaColuna(2, 5, true, "Data Movimento"));
        addColumn(criaColuna(3, 5, true, "Pessoa"));

    }

}
