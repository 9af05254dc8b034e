/*
 * One selector-table column, built by criaColuna, headed "Resultado Encontrado".
 */
package mentor.gui.components.swing.contatoselector.model;

import mentor.gui.components.table.StandardColumnModel;

public class SelectorColumnModel extends StandardColumnModel {

    public SelectorColumnModel() {
        addColumn(criaColuna(0, 20, true, "Resultado Encontrado"));
    }
    
}
