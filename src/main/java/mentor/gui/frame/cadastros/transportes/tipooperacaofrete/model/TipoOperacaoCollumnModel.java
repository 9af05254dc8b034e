/*
 * Defines the two table columns, headed Identificador and Descrição, whose indices 0 and 1 match
 * the values TipoOperacaoTableModel returns for each column.
 */
package mentor.gui.frame.cadastros.transportes.tipooperacaofrete.model;

import mentor.gui.components.table.StandardColumnModel;

public class TipoOperacaoCollumnModel extends StandardColumnModel{
 
    @SuppressWarnings(value = "static-access")
    public TipoOperacaoCollumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Descrição"));
    }
}
