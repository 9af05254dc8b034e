/*
 * Builds the two header columns, code then cost-centre name, matching the values
 * ItemPlanoImpostoTableModel returns at indexes 0 and 1.
 */
package mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPlanoContaImpostoColumnModel extends StandardColumnModel {

    public ItemPlanoContaImpostoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Codigo"));
        addColumn(criaColuna(1, 80, true, "Centro de Custo"));
    }
    
    
}
