/*
 * Sets up three columns for RubricasTableModel: code, event and event type, with widths 10, 80 and
 * 30.
 */
package mentor.gui.frame.rh.recisao.model;

import mentor.gui.components.table.StandardColumnModel;

public class RubricasColumnModel extends StandardColumnModel{
    
    public RubricasColumnModel() {
        addColumn(criaColuna(0, 10, true, "Codigo"));
        addColumn(criaColuna(1, 80, true, "Evento"));
        addColumn(criaColuna(2, 30, true, "Tipo Evento"));
    }
}
