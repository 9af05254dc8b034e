/*
 * Column model with one column headed "Resultado Encontrado".
 */
package mentor.gui.components.swing.entityfinder.model;

import mentor.gui.components.table.StandardColumnModel;

public class DefaultAutoCompColumnModel extends StandardColumnModel{

    public DefaultAutoCompColumnModel() {
        super.addColumn(criaColuna(0, 20,true, "Resultado Encontrado"));
    }
    
}
