/*
 * Defines a three-column table layout headed "Identificador", "CFOP" and "Modelo", with indexes 0
 * to 2.
 */
package mentor.gui.frame.cadastros.produtosservicos.grupoprodutos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ModFiscalGrupColumnModel extends StandardColumnModel {

    public ModFiscalGrupColumnModel() {

        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 15, true, "CFOP"));
        addColumn(criaColuna(2, 30, true, "Modelo"));

    }

}
