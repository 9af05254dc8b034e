/*
 * Sets up a table column model with two columns, index 0 titled Identificador and index 1 titled
 * Habilidades.
 */
package mentor.gui.frame.rh.funcao.model;

import mentor.gui.components.table.StandardColumnModel;

public class HabilidadeColumnModel extends StandardColumnModel{

    public HabilidadeColumnModel(){
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 90, true, "Habilidades"));
    }
    
}
