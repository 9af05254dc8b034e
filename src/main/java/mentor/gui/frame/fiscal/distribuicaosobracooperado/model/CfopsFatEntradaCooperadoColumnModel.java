/*
 * Lays out three columns, identifier, code and description, for a table listing the CFOPs used for
 * cooperative entry invoicing.
 */
package mentor.gui.frame.fiscal.distribuicaosobracooperado.model;

import mentor.gui.components.table.StandardColumnModel;

public class CfopsFatEntradaCooperadoColumnModel extends StandardColumnModel {

    public CfopsFatEntradaCooperadoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Código"));
        addColumn(criaColuna(2, 90, true, "Descrição"));
    }
}
