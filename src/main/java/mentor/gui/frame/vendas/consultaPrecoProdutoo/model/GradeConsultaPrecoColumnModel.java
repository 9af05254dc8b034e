/*
 * Defines the five columns of the stock grid in the price query. The stock quantity and quantity
 * columns each get a ContatoDoubleTextField built with 6, and quantity is the one column that
 * GradeConsultaPrecoTableModel lets the user edit.
 */
package mentor.gui.frame.vendas.consultaPrecoProdutoo.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class GradeConsultaPrecoColumnModel extends StandardColumnModel {

    /**
     *  0-Cor
     *  1-Centro Estoque
     *  2-Qtde Estoque
     *  3-Quantidade
     *  4-Empresa
     *
     */
    public GradeConsultaPrecoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Cor"));
        addColumn(criaColuna(1, 30, true, "Centro Estoque"));
        addColumn(criaColuna(2, 15, true, "Qtde Estoque", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(3, 15, true, "Quantidade", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(4, 30, true, "Empresa"));
    }
}
