/*
 * Lays out the eleven columns used with LancContabilGerencialTableModel, whose getValueAt and
 * getColumnClass use the same indices 0 to 10: managerial account fields, a search button, cost
 * center fields, another search button, then history, value and a credit flag.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import mentor.gui.components.table.StandardColumnModel;

public class LancContabilGerencialColumnModel extends StandardColumnModel {

    public LancContabilGerencialColumnModel() {
        // The headers "Id." and "Pesquisar" each appear twice, at 0/4 and 3/7. The first of each
        // pair belongs to the managerial account and the second to the cost center, as the table
        // model's getValueAt shows.
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 15, true, "Código"));
        addColumn(criaColuna(2, 15, true, "Desc. Gerencial"));
        addColumn(criaColuna(3, 15, true, "Pesquisar"));
        addColumn(criaColuna(4, 15, true, "Id."));
        addColumn(criaColuna(5, 15, true, "Codigo"));
        addColumn(criaColuna(6, 15, true, "Centro Custo"));
        addColumn(criaColuna(7, 15, true, "Pesquisar"));
        addColumn(criaColuna(8, 20, true, "Histórico"));
        addColumn(criaColuna(9, 20, true, "Valor"));
        addColumn(criaColuna(10, 5, true, "Lanc. Crédito"));
    }
}
