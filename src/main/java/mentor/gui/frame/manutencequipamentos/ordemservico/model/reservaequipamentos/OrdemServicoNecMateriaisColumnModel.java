/*
 * Declares the five columns of the material needs table. Only the last one, Quantidade, is built
 * with a ContatoDoubleTextField, and it is also the only column the table model lets the user
 * edit.
 */
package mentor.gui.frame.manutencequipamentos.ordemservico.model.reservaequipamentos;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class OrdemServicoNecMateriaisColumnModel extends StandardColumnModel {

    public OrdemServicoNecMateriaisColumnModel() {
        addColumn(criaColuna(0, 20, Boolean.TRUE, "Identificador"));
        addColumn(criaColuna(1, 20, Boolean.TRUE, "Equipamento"));
        addColumn(criaColuna(2, 20, Boolean.TRUE, "Unidade Medida"));
        addColumn(criaColuna(3, 20, Boolean.TRUE, "Grade"));
        addColumn(criaColuna(4, 20, Boolean.TRUE, "Quantidade", new ContatoDoubleTextField(3)));
    }
}
