/*
 * Declares three columns for price changes: cost value, sale value and change date. The two value
 * columns are created with a ContatoDoubleTextField built with 4.
 */
package mentor.gui.frame.cupomfiscal.tabelapreco.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class TabelaPrecoLogsCupomColumnModel extends StandardColumnModel{

    public TabelaPrecoLogsCupomColumnModel() {
        addColumn(criaColuna(0, 10, false, "Vr. Custo", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(1, 10, false, "Vr. Venda", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(2, 10, false, "Data Alteração"));
    }
}
