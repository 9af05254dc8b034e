/*
 * Defines the eleven columns of the nota list, from series, number and dates to person, status and
 * order references. Their indexes 0 to 10 must match the order in which the paired table model
 * returns values.
 */
package mentor.gui.frame.estoque.componentesestnota.model;

import mentor.gui.components.table.StandardColumnModel;

public class NotaColumnModel extends StandardColumnModel {

	public NotaColumnModel() {
		addColumn(criaColuna(0, 7, true, "Série"));
		addColumn(criaColuna(1, 10, true, "Número"));
		addColumn(criaColuna(2, 15, true, "Data Emissão"));
		addColumn(criaColuna(3, 15, true, "Data Ent/Sai"));
		addColumn(criaColuna(4, 20, true, "Tipo de Nota"));
		addColumn(criaColuna(5, 40, true, "Pessoa"));
		addColumn(criaColuna(6, 10, true, "Status"));
		addColumn(criaColuna(7, 20, true, "Desc. Status"));
		addColumn(criaColuna(8, 20, true, "Id. Pedido"));
		addColumn(criaColuna(9, 20, true, "Cód Pedido"));
		addColumn(criaColuna(10, 20, true, "Nr. Ped. Cliente"));

	}

}
