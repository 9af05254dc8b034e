/*
 * Sets up a table column model with one column, at model index 0, headed Descrição.
 */
package mentor.gui.frame.controleinterno.conjpergrec.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConjPergRecItemColumnModel extends StandardColumnModel {

	public ConjPergRecItemColumnModel() {	
        addColumn(criaColuna(0, 10, true, "Descrição"));
       
    }

}
