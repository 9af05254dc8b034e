/*
 * Defines a two-column table layout, a fiscal model identifier and its description, each column
 * built with criaColuna.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.paramctbrps.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParamContRpsModeloRpsColumnModel extends StandardColumnModel {

    public ParamContRpsModeloRpsColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Modelo Fiscal"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
    }
}
