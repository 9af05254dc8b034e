/*
 * Declares a two-column layout, indexes 0 and 1, with an identifier header and a company header.
 */
package mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model;

import mentor.gui.components.table.StandardColumnModel;

public class LeadTimeProdEmpColumnModel extends StandardColumnModel {

    public LeadTimeProdEmpColumnModel() {
        addColumn(criaColuna(0, 50, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Empresa"));

    }
}
