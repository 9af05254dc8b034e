/*
 * Declares seven columns, indexes 0 to 6, for a table of RPS records; each index must line up with
 * the value and class that ImpressaoNFSeTableModel returns for it, such as Boolean for "Gerar".
 */
package mentor.gui.frame.fiscal.nfeservico.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

public class ImpressaoNFSeColumnModel extends StandardColumnModel {

    public ImpressaoNFSeColumnModel() {
        addColumn(criaColuna(0, 2, true, "Identificador"));
        addColumn(criaColuna(1, 3, true, "Data"));
        addColumn(criaColuna(2, 25, true, "Tomador/Prestador"));
        addColumn(criaColuna(3, 25, true, "CNPJ"));
        addColumn(criaColuna(4, 25, true, "Cidade"));
        addColumn(criaColuna(5, 20, true, "Valor"));
        addColumn(criaColuna(6, 20, true, "Gerar"));
    }
}
