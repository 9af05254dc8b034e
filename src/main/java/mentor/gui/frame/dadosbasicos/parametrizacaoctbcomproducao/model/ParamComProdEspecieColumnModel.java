/*
 * Defines three display columns in index order: sub-species identifier, sub-species name, and
 * species name. These match the cells that ParamComProdEspecieTableModel returns.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbcomproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParamComProdEspecieColumnModel extends StandardColumnModel {

    public ParamComProdEspecieColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. SubEspécie"));
        addColumn(criaColuna(1, 50, true, "SubEspecie"));
        addColumn(criaColuna(2, 50, true, "Especie"));
    }
}
