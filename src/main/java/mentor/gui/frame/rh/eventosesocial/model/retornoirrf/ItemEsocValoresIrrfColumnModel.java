/*
 * Defines the three headers of the IRRF item table, matching the revenue code, value type and
 * amount order used by ItemEsocValoresIrrfTableModel.
 */
package mentor.gui.frame.rh.eventosesocial.model.retornoirrf;

import mentor.gui.components.table.StandardColumnModel;

public class ItemEsocValoresIrrfColumnModel extends StandardColumnModel {

    public ItemEsocValoresIrrfColumnModel() {
        addColumn(criaColuna(0, 20, true, "Codigo Receita"));
        addColumn(criaColuna(1, 20, true, "Tipo Valor"));
        addColumn(criaColuna(2, 20, true, "Valor Descontado"));
    }
}
