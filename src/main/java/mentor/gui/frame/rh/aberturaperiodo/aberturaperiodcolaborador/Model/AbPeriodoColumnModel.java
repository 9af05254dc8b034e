/*
 * Defines four columns (registration number, name, event and value) in the same order that
 * AbPeriodoFeriasTableModel.getValueAt returns them for indexes 0 to 3.
 */
package mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model;

import mentor.gui.components.table.StandardColumnModel;

public class AbPeriodoColumnModel extends StandardColumnModel {
    public AbPeriodoColumnModel() {        
        addColumn(criaColuna(0, 15, true, " Nr Registro "));
        addColumn(criaColuna(1, 45, true, " Nome "));
        addColumn(criaColuna(2, 45, true, " Evento "));
        addColumn(criaColuna(3, 20, true, " Valor "));
    }
}
