/*
 * Three columns for the payroll check grid (check name, quantity and registration), indexed 0 to 2
 * as read by ConferenciaFolhaTableModel.
 */
package mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model;

import mentor.gui.components.table.StandardColumnModel;

public class ConferenciaFolhaColumnModel extends StandardColumnModel{
    public ConferenciaFolhaColumnModel() {        
        addColumn(criaColuna(0, 15, true, " Conferencia Folha "));
        addColumn(criaColuna(1, 45, true, " Qtade Folha "));
        addColumn(criaColuna(2, 45, true, " Registro "));
    }
}
