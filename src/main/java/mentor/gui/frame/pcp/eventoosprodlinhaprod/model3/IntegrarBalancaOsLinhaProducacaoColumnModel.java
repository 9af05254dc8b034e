/*
 * Lays out the twelve columns of the table that IntegrarBalancaOsLinhaProducacaoTableModel backs,
 * in the same index order as that model's getValueAt. The five quantity columns, 6 to 10, get
 * ContatoDoubleTextField editors built with the argument 6.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model3;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class IntegrarBalancaOsLinhaProducacaoColumnModel extends StandardColumnModel {

    public IntegrarBalancaOsLinhaProducacaoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Indice"));
        addColumn(criaColuna(1, 5, true, "Id"));
        addColumn(criaColuna(2, 10, true, "Cód. Aux"));
        addColumn(criaColuna(3, 15, true, "Produto"));
        addColumn(criaColuna(4, 10, true, "Id.Lote"));
        addColumn(criaColuna(5, 15, true, "Lote"));
        addColumn(criaColuna(6, 15, true, "Qtde Referência", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(7, 15, true, "Qtde Requisição", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(8, 15, true, "Qtde Acum. Req.", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(9, 15, true, "Qtde Pesada", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(10, 15, true, "Qtde Acum. Pesada", new ContatoDoubleTextField(6)));
        // Boolean column 11 is the only one the table model lets the user edit.
        addColumn(criaColuna(11, 5, true, "Permitir Qtde Zerada"));
    }
}
