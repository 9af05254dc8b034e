/*
 * Declares the three column headers at indexes 0 to 2: initial date, final date and description.
 */
package mentor.gui.frame.contabilidadefinanceira.intervalocontrolecont.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntervaloContContColumnModel extends StandardColumnModel{

    public IntervaloContContColumnModel(){
        addColumn(criaColuna(0, 10, true, "Data Inicial"));
        addColumn(criaColuna(1, 10, true, "Data Final"));
        addColumn(criaColuna(2, 10, true, "Descrição"));
    }
}
