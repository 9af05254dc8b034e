/*
 * Single display column for the payroll type description that ParamFinanFolhaTableModel returns at
 * index 0.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParamFinanFolhaColumnModel extends StandardColumnModel {

    public ParamFinanFolhaColumnModel() {
	addColumn(criaColuna(0, 30, true, "Tipo de Folha"));
    }
}
