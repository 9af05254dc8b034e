/*
 * Sets up a fixed eight-column table layout headed key, series, number, emission date, partner,
 * CPF/CNPJ, UF and value, all added in the constructor.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.model;

import mentor.gui.components.table.StandardColumnModel;

public class NFeCentralDocEletronicoColumnModel extends StandardColumnModel {

    public NFeCentralDocEletronicoColumnModel() {
        // The first argument runs from 0 to 7, in step with the order in which the columns are
        // added.
        addColumn(criaColuna(0, 5, true, "Chave"));
        addColumn(criaColuna(1, 10, true, "Série"));
        addColumn(criaColuna(2, 5, true, "Número"));
        addColumn(criaColuna(3, 5, true, "Data Emissão"));
        addColumn(criaColuna(4, 5, true, "Parceiro"));
        addColumn(criaColuna(5, 25, true, "CPF/CNPJ"));
        addColumn(criaColuna(6, 25, true, "UF"));
        addColumn(criaColuna(7, 25, true, "Valor"));

    }
}
