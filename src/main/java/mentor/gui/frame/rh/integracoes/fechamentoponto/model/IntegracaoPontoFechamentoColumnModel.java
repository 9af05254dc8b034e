/*
 * Builds a five-column model titled as shown, whose order and count must match the five cases of
 * IntegracaoPontoFechamentoTableModel.getValueAt.
 */
package mentor.gui.frame.rh.integracoes.fechamentoponto.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegracaoPontoFechamentoColumnModel extends StandardColumnModel {

    public IntegracaoPontoFechamentoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Centro de Custo"));
        addColumn(criaColuna(1, 20, true, "Colaborador"));
        addColumn(criaColuna(2, 20, true, "Lançamento"));
        addColumn(criaColuna(3, 20, true, "Referencia"));
        addColumn(criaColuna(4, 20, true, "Valor"));
    }
}
