/*
 * Defines the ramo de atividade group table's two columns, index 0 headed Identificador and index
 * 1 headed Descrição.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.gruporamoatividaderel.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoRamoAtivRelColumnModel extends StandardColumnModel {

	public GrupoRamoAtivRelColumnModel() {
		addColumn(criaColuna(0, 5, true, "Identificador"));
		addColumn(criaColuna(1, 50, true, "Descrição"));
	}
}
