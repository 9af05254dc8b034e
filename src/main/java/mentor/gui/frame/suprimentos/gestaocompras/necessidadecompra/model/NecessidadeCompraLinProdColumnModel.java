/*
 * Defines a twelve-column layout for purchase needs by product line: identifier, auxiliary code,
 * product, four quantity figures, need date, type, requester, a "Desativar" column and reason.
 * Quantity, Comprada, Adicional and Necessidade each use a double text-field editor.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class NecessidadeCompraLinProdColumnModel extends StandardColumnModel {

    public NecessidadeCompraLinProdColumnModel() {

        addColumn(criaColuna(0, 15, true, "Id."));
        addColumn(criaColuna(1, 60, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 60, true, "Produto"));
        addColumn(criaColuna(3, 20, true, "Quantidade", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(4, 20, true, "Comprada", new ContatoDoubleTextField(4)));
        // The Adicional column gets its own editor with setVerifyValor(false), unlike the other
        // double editors in this layout, so changing that setting affects only this column.
        ContatoDoubleTextField d = new ContatoDoubleTextField(4);
        d.setVerifyValor(false);
        addColumn(criaColuna(5, 20, true, "Adicional", d));
        addColumn(criaColuna(6, 20, true, "Necessidade", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(7, 20, true, "Data Necessidade"));
        addColumn(criaColuna(8, 20, true, "Tipo"));
        addColumn(criaColuna(9, 40, true, "Solicitante"));
        addColumn(criaColuna(10, 20, true, "Desativar"));
        addColumn(criaColuna(11, 60, true, "Motivo"));
    }

}
