/*
 * Defines the four headers of the INSS item table, whose order of payroll type, revenue code,
 * value type and value matches ItemEsocValoresInssTableModel.getValueAt.
 */
package mentor.gui.frame.rh.eventosesocial.model.retornoinss;

import mentor.gui.components.table.StandardColumnModel;

public class ItemEsocValoresInssColumnModel extends StandardColumnModel {

    public ItemEsocValoresInssColumnModel() {
        addColumn(criaColuna(0, 20, true, "Tipo Folha"));
        addColumn(criaColuna(1, 20, true, "Codigo Receita"));
        addColumn(criaColuna(2, 20, true, "Tipo Valor"));
        addColumn(criaColuna(3, 20, true, "Valor"));
    }
}
