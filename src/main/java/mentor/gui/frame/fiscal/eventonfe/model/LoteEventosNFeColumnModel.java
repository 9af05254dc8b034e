/*
 * Declares seven columns, indexes 0 to 6, with relative widths for a lot's events, ending with
 * Status and Motivo. The indexes match those read by LoteEventosNFeTableModel.getValueAt.
 */
package mentor.gui.frame.fiscal.eventonfe.model;

import mentor.gui.components.table.StandardColumnModel;

public class LoteEventosNFeColumnModel extends StandardColumnModel{
    
    public LoteEventosNFeColumnModel() {
        addColumn(criaColuna(0,  5, true, "ID Evento"));
        addColumn(criaColuna(1,  10, true,"Data Evento"));
        addColumn(criaColuna(2,  5, true, "Nr Nota"));
        addColumn(criaColuna(3,  25, true, "Cliente"));
        addColumn(criaColuna(4,  10, true, "Tipo Evento"));
        addColumn(criaColuna(5,  5, true, "Status"));
        addColumn(criaColuna(6,  25, true, "Motivo"));
    }
    
}
