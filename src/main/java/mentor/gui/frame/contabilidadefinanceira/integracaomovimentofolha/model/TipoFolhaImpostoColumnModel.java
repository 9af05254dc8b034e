/*
 * Builds the single header column, payroll type, for the values TipoFolhaImpostoTableModel returns
 * at index 0.
 */
package mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha.model;

import mentor.gui.components.table.StandardColumnModel;

public class TipoFolhaImpostoColumnModel extends StandardColumnModel{

    public TipoFolhaImpostoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Tipo de Folha"));
    }
    
}
