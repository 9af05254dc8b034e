/*
 * Lays out the variable, the cost-centre code and a search-button column at indexes 0 to 2 of
 * VariavelCentroCustoControleGerencialTableModel.
 */
package mentor.gui.frame.contabilidadegerencial.controlegerencial.model;

import mentor.gui.components.table.StandardColumnModel;

public class VariavelCentroCustoControleGerencialColumnModel extends StandardColumnModel {

	public VariavelCentroCustoControleGerencialColumnModel() {
		addColumn(this.criaColuna(0, 20, true, "Variavel"));
		addColumn(this.criaColuna(1, 40, true, "Valor"));
		addColumn(this.criaColuna(2, 30, true, "Pesq. Centro Custo"));
	}
}
