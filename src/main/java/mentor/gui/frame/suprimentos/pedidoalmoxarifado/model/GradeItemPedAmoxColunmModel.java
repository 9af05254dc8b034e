/*
 * Column layout for GradeItemPedAlmoxTableModel, with grade id, color and quantity, where the
 * quantity column gets a ContatoDoubleTextField.
 */
package mentor.gui.frame.suprimentos.pedidoalmoxarifado.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class GradeItemPedAmoxColunmModel extends StandardColumnModel {

    public GradeItemPedAmoxColunmModel() {
        ContatoDoubleTextField cf = new ContatoDoubleTextField(3);
        addColumn(criaColuna(0, 10, true, "Id Grade"));
        addColumn(criaColuna(1, 15, true, "Cor"));
        addColumn(criaColuna(2, 10, true, "Quantidade", cf));
    }
}
