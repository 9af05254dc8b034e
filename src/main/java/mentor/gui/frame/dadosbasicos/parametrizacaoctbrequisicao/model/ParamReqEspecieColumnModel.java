/*
 * Lays out three columns at indexes 0 to 2: identifier, sub-species name and species name, in the
 * order that ParamReqEspecieTableModel returns them.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbrequisicao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParamReqEspecieColumnModel extends StandardColumnModel {

    public ParamReqEspecieColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. SubEspécie"));
        addColumn(criaColuna(1, 50, true, "SubEspecie"));
        addColumn(criaColuna(2, 50, true, "Especie"));
    }

}
