/*
 * Defines the three columns of a price change log: cost value, sale value and change date. The two
 * value columns are given a ContatoDoubleTextField built with argument 4, and the date column is
 * created without one.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class TabelaPrecoLogsColumnModel extends StandardColumnModel {

    public TabelaPrecoLogsColumnModel() {
        addColumn(criaColuna(0, 10, false, "Vr. Custo", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(1, 10, false, "Vr. Venda", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(2, 10, false, "Data Alteração"));
    }
}
