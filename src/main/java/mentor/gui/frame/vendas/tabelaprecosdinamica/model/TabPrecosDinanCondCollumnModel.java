/*
 * Defines five columns for a table, at indexes 0 to 4, labelled Identificador, Descricao, Tabela,
 * Regiao and Pessoa. Each column is built by criaColuna with the same arguments 10 and true.
 */
package mentor.gui.frame.vendas.tabelaprecosdinamica.model;

import mentor.gui.components.table.StandardColumnModel;

public class TabPrecosDinanCondCollumnModel extends StandardColumnModel {
    public TabPrecosDinanCondCollumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Descricao"));
        addColumn(criaColuna(2, 10, true, "Tabela"));
        addColumn(criaColuna(3, 10, true, "Regiao"));
        addColumn(criaColuna(4, 10, true, "Pessoa"));
    }
}
