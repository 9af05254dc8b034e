/*
 * Declares nine columns, indices 0 to 8, read by LancamentoControleCaixaTableModel. The column
 * order must match that model's getValueAt and getColumnClass switches.
 */
package mentor.gui.frame.nfce.controlecaixa.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class LancamentoControleCaixaColumnModel extends StandardColumnModel {

    public LancamentoControleCaixaColumnModel(){
        addColumn(criaColuna(0, 5, true, "Id.Lançamento"));
        addColumn(criaColuna(1, 5, true, "Número Lote"));
        addColumn(criaColuna(2, 15, true, "Conta Débito"));
        addColumn(criaColuna(3, 15, true, "Desc. Débito"));
        addColumn(criaColuna(4, 15, true, "Conta Crédito"));
        addColumn(criaColuna(5, 15, true, "Desc. Crédito"));
        // Only the value column passes a ContatoDoubleTextField to criaColuna; the other columns
        // use the plain four-argument form.
        addColumn(criaColuna(6, 10, true, "Valor", new ContatoDoubleTextField()));
        addColumn(criaColuna(7, 10, true, "Data"));
        addColumn(criaColuna(8, 15, true, "Histórico"));
    }

}
