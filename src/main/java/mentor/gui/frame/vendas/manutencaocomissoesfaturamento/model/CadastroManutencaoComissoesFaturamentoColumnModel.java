/*
 * Defines the seven visible columns of the commission maintenance table, with header text and
 * widths; indices 0 to 6 must match the order in which the table model's getValueAt returns
 * values.
 */
package mentor.gui.frame.vendas.manutencaocomissoesfaturamento.model;

import mentor.gui.components.table.StandardColumnModel;

public class CadastroManutencaoComissoesFaturamentoColumnModel extends StandardColumnModel {

    public CadastroManutencaoComissoesFaturamentoColumnModel() {
        addColumn(criaColuna(0, 20, true, "N. Título"));

        // Representative gets width 80 against 20 for every other column, so it is the widest.
        addColumn(criaColuna(1, 80, true, "Representante"));

        addColumn(criaColuna(2, 20, true, "Data Vencimento"));

        addColumn(criaColuna(3, 20, true, "Valor"));

        addColumn(criaColuna(4, 20, true, "Vr. Base de Cálculo Comissão"));

        addColumn(criaColuna(5, 20, true, "% de Comissão"));

        addColumn(criaColuna(6, 20, true, "Valor da Comissão"));
    }
}
