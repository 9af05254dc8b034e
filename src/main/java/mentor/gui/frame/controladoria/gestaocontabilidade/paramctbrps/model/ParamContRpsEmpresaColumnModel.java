/*
 * Defines a two-column table layout, a company identifier and the company, each column built with
 * criaColuna.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.paramctbrps.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParamContRpsEmpresaColumnModel extends StandardColumnModel {

    public ParamContRpsEmpresaColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Empresa"));
        addColumn(criaColuna(1, 50, true, "Empresa"));
    }
}
