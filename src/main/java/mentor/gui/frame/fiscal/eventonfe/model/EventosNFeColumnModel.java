/*
 * Declares six columns, indexes 0 to 5, with relative widths for the event table. Its last column
 * is the Exportar flag, and the indexes match those read by EventosNFeTableModel.getValueAt.
 */
package mentor.gui.frame.fiscal.eventonfe.model;

import mentor.gui.components.table.StandardColumnModel;

public class EventosNFeColumnModel extends StandardColumnModel{
    
    public EventosNFeColumnModel() {
        addColumn(criaColuna(0,  5, true, "ID Evento"));
        addColumn(criaColuna(1,  10, true,"Data Evento"));
        addColumn(criaColuna(2,  5, true, "Nr Nota"));
        addColumn(criaColuna(3,  25, true, "Cliente"));
        addColumn(criaColuna(4,  10, true, "Tipo Evento"));
        addColumn(criaColuna(5,  5, true, "Exportar"));
    }
    
}
