/*
 * Single display column for the collaborator type description that ParamFolhaTipoColabTableModel
 * returns at index 0.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParamFolhaTipoColabColumnModel extends StandardColumnModel {

    public ParamFolhaTipoColabColumnModel() {
	addColumn(criaColuna(0, 30, true, "Tipo de Colaborador"));
    }
}
