/*
 * Builds the column layout of a table of payment means and payment types with their interest, fine
 * and discount percentages. Each column's model index equals its position, so any table model
 * feeding it must return values in this order.
 */
package mentor.gui.frame.financeiro.opcoesfinanceiras.model;

import mentor.gui.components.table.StandardColumnModel;

public class OpcoesFinanceirasTaxasColumnModel extends StandardColumnModel {

    public OpcoesFinanceirasTaxasColumnModel() {
        addColumn(criaColuna(0, 30, true, "Meio Pagamento"));
        addColumn(criaColuna(1, 30, true, "Tipo Pagamento"));
        addColumn(criaColuna(2, 10, true, "Perc. Juros (%)"));
        addColumn(criaColuna(3, 10, true, "Perc. Multa (%)"));
        addColumn(criaColuna(4, 10, true, "Perc. Desconto (%)"));
    }
}
