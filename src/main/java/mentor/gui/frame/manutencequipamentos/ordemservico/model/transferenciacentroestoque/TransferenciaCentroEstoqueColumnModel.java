/*
 * Declares the four columns of the stock transfer table: identifier, company, origin stock centre
 * and destination stock centre, in the order TransferenciaCentroEstoqueTableModel returns them.
 */
package mentor.gui.frame.manutencequipamentos.ordemservico.model.transferenciacentroestoque;

import mentor.gui.components.table.StandardColumnModel;

public class TransferenciaCentroEstoqueColumnModel extends StandardColumnModel {

    public TransferenciaCentroEstoqueColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Empresa"));
        addColumn(criaColuna(2, 20, true, "Cent.Estoque de Origem"));
        addColumn(criaColuna(3, 20, true, "Cent.Estoque de Destino"));
    }
}
