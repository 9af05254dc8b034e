/*
 * Defines two columns: color from model index 0 and quantity from model index 5 with a double
 * field editor. Indices 1 to 4, which the table model also serves, get no column.
 */
package mentor.gui.frame.manutencequipamentos.consumoativo.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class GradeItemConsumoAtivoColumnModel extends StandardColumnModel {

    public GradeItemConsumoAtivoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Cor"));
        addColumn(criaColuna(5, 15, true, "Quantidade", new ContatoDoubleTextField(6)));
    }
}
