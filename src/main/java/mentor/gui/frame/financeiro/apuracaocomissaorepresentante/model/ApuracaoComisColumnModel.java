/*
 * Builds the headers for an eight-column table, indices 0 to 7, in the order
 * ApuracaoComisTableModel uses in getValueAt: representative identifier and name, three commission
 * values, then the generated title's issue date, due date and value.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import mentor.gui.components.table.StandardColumnModel;

public class ApuracaoComisColumnModel extends StandardColumnModel {

    public ApuracaoComisColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Representante"));
        addColumn(criaColuna(1, 10, true, "Representante"));
        addColumn(criaColuna(2, 10, true, "Vr. Faturamento"));
        addColumn(criaColuna(3, 10, true, "Vr. Vencimento"));
        addColumn(criaColuna(4, 10, true, "Vr. Pagamento"));
        addColumn(criaColuna(5, 10, true, "Data Emissão Tít."));
        addColumn(criaColuna(6, 10, true, "Data Venc. Tít."));        
        addColumn(criaColuna(7, 10, true, "Valor Tít."));
    }
}
