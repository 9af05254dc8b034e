/*
 * Declares eight columns for ItemDupNFTercTableModel using model indexes 0 to 4, 6, 8 and 9, with
 * none for 5 or 7. These index numbers, not the display positions, must match the cases in that
 * model's getValueAt.
 */
package mentor.gui.frame.fiscal.duplicatatransporte.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemDupNFTercColumnModel extends StandardColumnModel {
    public ItemDupNFTercColumnModel() {
        addColumn(criaColuna(0, 10, true, "Número"));
        addColumn(criaColuna(1, 10, true, "Pessoa"));
        addColumn(criaColuna(2, 10, true, "UF"));        
        addColumn(criaColuna(3, 20, true, "CNPJ Transportadora"));        
        addColumn(criaColuna(4, 10, true, "Transportadora"));
        addColumn(criaColuna(6, 10, true, "Valor"));
        addColumn(criaColuna(8, 10, true, "% Frete"));
        // Index 9 is the only cell the matching table model lets the user edit.
        addColumn(criaColuna(9, 10, true, "Vlr. Rateio"));
    }
}
