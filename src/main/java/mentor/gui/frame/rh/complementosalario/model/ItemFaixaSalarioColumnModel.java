/*
 * Builds the salary band table's columns. Sequence, salary limit and percentage increase are
 * always added. A fourth column for the fixed extra installment is added only when campos is true,
 * while the table model always reports four columns.
 */
package mentor.gui.frame.rh.complementosalario.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemFaixaSalarioColumnModel extends StandardColumnModel {

    public ItemFaixaSalarioColumnModel(boolean campos) {
        addColumn(criaColuna(0, 10, true, "Sequência"));
        addColumn(criaColuna(1, 20, true, "Salário Até"));
        addColumn(criaColuna(2, 20, true, "Percentual de Aumento", new ContatoDoubleTextField(6)));
        if (campos) {
            addColumn(criaColuna(3, 20, true, "Valor da Parcela Adicional"));
        }
    }

}
