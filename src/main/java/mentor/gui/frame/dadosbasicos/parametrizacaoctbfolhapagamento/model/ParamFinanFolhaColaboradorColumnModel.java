/*
 * Single display column titled for the collaborator type description that
 * ParamFinanFolhaColaboradorTableModel serves at index 0.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParamFinanFolhaColaboradorColumnModel extends StandardColumnModel {

    public ParamFinanFolhaColaboradorColumnModel() {
		addColumn(criaColuna(0, 30, true, "Tipo de Colaborador"));
    }
}
