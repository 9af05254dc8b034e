/*
 * Single display column whose cells come from ParamFolhaTipoFolhaTableModel at index 0.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParamFolhaTipoFolhaColumnModel extends StandardColumnModel {

    public ParamFolhaTipoFolhaColumnModel() {
	addColumn(criaColuna(0, 30, true, "Tipo de Folha"));
    }
}
