/*
 * Six column headers for LiberacaoOrdemCompraTableModel, where index 5 ("Liberar?") is the only
 * editable column and holds the per-order release checkbox.
 */
package mentor.gui.frame.suprimentos.liberacaoordemcompra.liberacaomodel;

import mentor.gui.components.table.StandardColumnModel;

public class LiberacaoOrdemCompraColunaModel extends StandardColumnModel {

    public LiberacaoOrdemCompraColunaModel() {
        super();
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Id. Cotação"));
        addColumn(criaColuna(2, 10, true, "Data Emissão"));
        addColumn(criaColuna(3, 10, true, "Previsão Faturamento"));
        addColumn(criaColuna(4, 10, true, "Fornecedor"));
        addColumn(criaColuna(5, 10, true, "Liberar?"));
    }

}
