/*
 * Defines the two columns, "Nome" and "Tipo Parentesco", of a table listing health plan
 * dependents.
 */
package mentor.gui.frame.rh.dependenteplanosaude.model;

import mentor.gui.components.table.StandardColumnModel;

public class DependentePlanoSaudeColumnModel extends StandardColumnModel{

    public DependentePlanoSaudeColumnModel(){
        addColumn(criaColuna(0, 120, true, "Nome"));
        addColumn(criaColuna(1, 40, true, "Tipo Parentesco"));
    }

}
