/*
 * Two-column file layout: model index 0 titled Arquivo and index 1 titled Novo Nome Arquivo, both
 * built with width argument 20.
 */
package mentor.gui.frame.controleinterno.tipobdversao.model;

import mentor.gui.components.table.StandardColumnModel;

public class TipoBdVersaoArqColumnModel extends StandardColumnModel {

    public TipoBdVersaoArqColumnModel() {
        addColumn(criaColuna(0, 20, true, "Arquivo"));
        addColumn(criaColuna(1, 20, true, "Novo Nome Arquivo"));
    }

}
