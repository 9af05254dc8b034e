package mentor.gui.frame.rh.calculodecimoterceiro.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Column layout for EventosFixoSalario13oTableModel; indexes 0 to 5 must match that model's
 * getValueAt cases.
 */
public class EventosFixoSalario13oColumnModel extends StandardColumnModel {

    public EventosFixoSalario13oColumnModel() {

        addColumn(criaColuna(0, 13, true, "Código"));
        addColumn(criaColuna(1, 65, true, "Evento"));
        addColumn(criaColuna(2, 15, true, "Referencia"));
        addColumn(criaColuna(3, 20, true, "Valor"));
        addColumn(criaColuna(4, 30, true, "Informar Valor?"));
        addColumn(criaColuna(5, 25, true, "Tipo de Evento"));

    }
}
