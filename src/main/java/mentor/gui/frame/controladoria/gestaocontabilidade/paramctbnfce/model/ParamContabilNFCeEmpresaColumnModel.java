/*
 * Defines a three-column table layout for companies: an identifier, the name and the trade name,
 * each column built with criaColuna.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.paramctbnfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParamContabilNFCeEmpresaColumnModel extends StandardColumnModel {

    public ParamContabilNFCeEmpresaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Empresa"));
        addColumn(criaColuna(1, 40, true, "Nome"));
        addColumn(criaColuna(2, 40, true, "Nome Fantasia"));
    }
    

}
