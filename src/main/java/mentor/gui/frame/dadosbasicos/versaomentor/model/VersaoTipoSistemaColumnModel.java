/*
 * Defines the five columns, indexed 0 through 4, of a table of versions per system type, each
 * created with the same numeric argument 30 and a true flag.
 */
package mentor.gui.frame.dadosbasicos.versaomentor.model;

import mentor.gui.components.table.StandardColumnModel;

public class VersaoTipoSistemaColumnModel extends StandardColumnModel {

    public VersaoTipoSistemaColumnModel() {
        addColumn(criaColuna(0, 30, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Descrição"));
        addColumn(criaColuna(2, 30, true, "Versao Ant."));
        addColumn(criaColuna(3, 30, true, "URL Modificações"));
        addColumn(criaColuna(4, 30, true, "Gerar URL"));
    }

}
