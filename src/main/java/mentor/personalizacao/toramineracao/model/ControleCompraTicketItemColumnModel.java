/*
 * Declares the ten columns of the purchase item table, in the same index order the item table
 * model reads. The two quantity columns are also given a ContatoDoubleTextField.
 */
package mentor.personalizacao.toramineracao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ControleCompraTicketItemColumnModel extends StandardColumnModel {

    public ControleCompraTicketItemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Data da Compra"));
        // The first argument is the column index, which must match the case numbers in getValueAt,
        // setValueAt and getColumnClass of the item table model.
        addColumn(criaColuna(1, 10, true, "Quantidade", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(2, 10, true, "Valor Tonelada"));
        addColumn(criaColuna(3, 10, true, "Valor Total"));
        addColumn(criaColuna(4, 10, true, "Saldo Quantidade", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(5, 10, true, "Saldo Valor"));
        addColumn(criaColuna(6, 10, true, "Referência Dólar"));
        addColumn(criaColuna(7, 5, true, "Fechado"));
        addColumn(criaColuna(8, 10, true, "Data do Fechamento"));
        addColumn(criaColuna(9, 5, true, "Atualizado"));
    }

}
