/*
 * Declares nine headers, indices 0 to 8, in the order used by the getValueAt switches of
 * TituloRepApComissaoFaturamentoTableModel and TituloRepApComissaoVencimentoTableModel: title id,
 * issue and due dates, person, commission base, percentage and value, invoice number and
 * installment.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import mentor.gui.components.table.StandardColumnModel;

public class TituloRepApComissaoColumnModel extends StandardColumnModel {

    public TituloRepApComissaoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id. titulo"));
        addColumn(criaColuna(1, 20, true, "Emissão"));
        addColumn(criaColuna(2, 20, true, "Vencimento"));
        addColumn(criaColuna(3, 20, true, "Pessoa"));
        addColumn(criaColuna(4, 50, true, "BC Comissão"));
        addColumn(criaColuna(5, 50, true, "% Comissão"));
        addColumn(criaColuna(6, 50, true, "Valor Comissão"));
        addColumn(criaColuna(7, 50, true, "NF"));
        addColumn(criaColuna(8, 50, true, "Parcela"));
    }
}
