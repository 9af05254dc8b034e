/*
 * Declares twelve columns with model indexes 0 to 11, from note number and customer through
 * carrier, value, weight and volumes to freight percentage and apportioned value. Each index here
 * must match the case that ItemDupNFTableModel uses for the same cell in getValueAt.
 */
package mentor.gui.frame.fiscal.duplicatatransporte.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemDupNFColumnModel extends StandardColumnModel {
    public ItemDupNFColumnModel() {
        addColumn(criaColuna(0, 10, true, "Número"));
        addColumn(criaColuna(1, 10, true, "Pessoa"));
        addColumn(criaColuna(2, 10, true, "Nat. Operação"));        
        addColumn(criaColuna(3, 10, true, "UF"));
        addColumn(criaColuna(4, 20, true, "CNPJ Transportadora"));        
        addColumn(criaColuna(5, 10, true, "Transportadora"));
        addColumn(criaColuna(6, 10, true, "Redespacho"));
        addColumn(criaColuna(7, 10, true, "Valor"));
        addColumn(criaColuna(8, 10, true, "Peso Bruto"));
        addColumn(criaColuna(9, 10, true, "Volumes"));
        addColumn(criaColuna(10, 10, true, "% Frete"));
        // Index 11 is the only column that ItemDupNFTableModel lets the user edit.
        addColumn(criaColuna(11, 10, true, "Vlr. Rateio"));
    }
}
