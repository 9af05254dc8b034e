package mentor.gui.frame.pessoas.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Agency and account are shown as "number-digit" strings built in the table model.
 */
public class ContaSalarioColumnModel extends StandardColumnModel {

    public ContaSalarioColumnModel() {
        addColumn(criaColuna(0, 30, true, "Inst. Financeira"));
        addColumn(criaColuna(1, 10, true, "Agência"));
        addColumn(criaColuna(2, 10, true, "Conta Corrente"));
    }
}
