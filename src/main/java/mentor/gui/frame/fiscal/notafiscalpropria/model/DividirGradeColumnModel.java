/*
 * Defines four columns, indexes 0 to 3: identifier, grade, current quantity and the new quantity
 * entered for it.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import mentor.gui.components.table.StandardColumnModel;

public class DividirGradeColumnModel extends StandardColumnModel{

    public DividirGradeColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Grade"));
        addColumn(criaColuna(2, 10, true, "Quantidade"));
        addColumn(criaColuna(3, 10, true, "Nova Quantidade"));
    }

}
