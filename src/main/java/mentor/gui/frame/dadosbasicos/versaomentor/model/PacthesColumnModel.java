/*
 * Defines the seven columns, indexed 0 through 6, of a table of patches: number, description,
 * version code, version, URL, responsible and generation date, each added in index order.
 */
package mentor.gui.frame.dadosbasicos.versaomentor.model;

import contato.swing.table.model.ContatoTableColumnModel;

public class PacthesColumnModel extends ContatoTableColumnModel {

    public PacthesColumnModel() {
        addColumn(criaColuna(0, 10, true, "Numero"));
        addColumn(criaColuna(1, 10, true, "Descricao Patch"));
        addColumn(criaColuna(2, 10, true, "CÃ³digo Versao"));
        addColumn(criaColuna(3, 10, true, "Versao"));
        addColumn(criaColuna(4, 10, true, "URL"));
        addColumn(criaColuna(5, 10, true, "Responsavel"));
        addColumn(criaColuna(6, 10, true, "Data Geracao"));
    }

}
