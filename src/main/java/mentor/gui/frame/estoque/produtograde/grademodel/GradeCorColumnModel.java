/*
 * Defines the seven headers of a table listing GradeCor rows; indexes 0 to 6 match the columns
 * that GradeCorTableModel reads and writes, so both classes must change together.
 */
package mentor.gui.frame.estoque.produtograde.grademodel;

import mentor.gui.components.table.StandardColumnModel;

public class GradeCorColumnModel extends StandardColumnModel {

	public GradeCorColumnModel() {
		addColumn(criaColuna(0, 10, true, "Identificador"));
		addColumn(criaColuna(1, 20, true, "Nome"));
		addColumn(criaColuna(2, 13, true, "Código de Barras"));
		addColumn(criaColuna(3, 13, true, "Principal"));
		addColumn(criaColuna(4, 13, true, "Qtd Rateio"));
		addColumn(criaColuna(5, 13, true, "Preferencial"));
		addColumn(criaColuna(6, 13, true, "Ativo"));
	}

}
