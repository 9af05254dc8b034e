/*
 * Defines the three headers of the IRRF return table, in the order
 * EsocValoresIrrfTableModel.getValueAt fills them.
 */
package mentor.gui.frame.rh.eventosesocial.model.retornoirrf;

import mentor.gui.components.table.StandardColumnModel;

public class EsocValoresIrrfColumnModel extends StandardColumnModel {

    public EsocValoresIrrfColumnModel() {
        addColumn(criaColuna(0,50, true, "Colaborador"));
        addColumn(criaColuna(1, 30, true, "Evento"));
        addColumn(criaColuna(2, 20, true, "Total"));
    }
}
