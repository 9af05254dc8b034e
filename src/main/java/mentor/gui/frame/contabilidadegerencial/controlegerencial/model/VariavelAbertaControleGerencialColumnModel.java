/*
 * Lays out two columns, Variavel at index 0 and Valor at index 1, matching
 * VariavelAbertaControleGerencialTableModel's two columns.
 */
package mentor.gui.frame.contabilidadegerencial.controlegerencial.model;

import mentor.gui.components.table.StandardColumnModel;

public class VariavelAbertaControleGerencialColumnModel extends StandardColumnModel {

	public VariavelAbertaControleGerencialColumnModel() {
		addColumn(criaColuna(0, 20, true, "Variavel"));
		addColumn(criaColuna(1, 40, true, "Valor"));
	}
}
