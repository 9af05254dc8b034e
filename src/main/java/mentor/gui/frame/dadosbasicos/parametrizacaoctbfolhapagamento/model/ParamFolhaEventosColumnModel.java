/*
 * Three display columns in the index order ParamFolhaEventosTableModel serves them: event code,
 * event description, and the provento or desconto label.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParamFolhaEventosColumnModel extends StandardColumnModel {

    public ParamFolhaEventosColumnModel() {
	addColumn(criaColuna(0, 30, true, "Codigo"));
	addColumn(criaColuna(1, 80, true, "Evento"));
	addColumn(criaColuna(2, 80, true, "Provento / Desconto "));
    }
}
