/*
 * Declares the eight column headers of the other-data table, indexes 0 to 7, in the same order as
 * the cases in CentralCobrOutrosDadosTituloTableModel.getValueAt, from the title id through the
 * person's phone.
 */
package mentor.gui.frame.financeiro.centralcobranca.model;

import mentor.gui.components.table.StandardColumnModel;

public class CentralCobrOutrosDadosTituloColumnModel extends StandardColumnModel {

	public CentralCobrOutrosDadosTituloColumnModel() {
		addColumn(criaColuna(0, 4, true, "Id T\u00edtulo"));
		addColumn(criaColuna(1, 4, true, "Valor T\u00edtulo"));
		addColumn(criaColuna(2, 10, true, "Data Emiss\u00e3o"));
		addColumn(criaColuna(3, 5, true, "Parcela"));
		addColumn(criaColuna(4, 10, true, "Id Pessoa"));
		addColumn(criaColuna(5, 20, true, "Pessoa"));
		addColumn(criaColuna(6, 20, true, "Nr Nota"));
		addColumn(criaColuna(7, 20, true, "Tel. Pessoa"));
	}
}
