/*
 * Declares six columns, indices 0 to 5, with the titles below. Each index is the column number
 * that LancGerencialControleCaixaTableModel answers in getValueAt and getColumnClass, so adding or
 * reordering a column means changing both classes.
 */
package mentor.gui.frame.nfce.controlecaixa.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancGerencialControleCaixaColumnModel extends StandardColumnModel {

    public LancGerencialControleCaixaColumnModel(){
        addColumn(criaColuna(0, 5, true, "Id.Lanc. Gerencial"));
        addColumn(criaColuna(1, 5, true, "Data"));
        addColumn(criaColuna(2, 5, true, "Valor"));
        addColumn(criaColuna(3, 15, true, "Plano Gerencial"));
        addColumn(criaColuna(4, 15, true, "Centro Custo"));
        addColumn(criaColuna(5, 15, true, "Historico"));
    }

}
