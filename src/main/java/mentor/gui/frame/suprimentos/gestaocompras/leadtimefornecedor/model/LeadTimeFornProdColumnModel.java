/*
 * Lays out the visible columns for LeadTimeFornProdTableModel, with supplier data first, then
 * product data, then lead times, preferred acquisition and last entry.
 */
package mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model;

import mentor.gui.components.table.StandardColumnModel;

public class LeadTimeFornProdColumnModel extends StandardColumnModel {

    public LeadTimeFornProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "ID"));
        addColumn(criaColuna(1, 30, true, "Fornecedor"));
        addColumn(criaColuna(2, 20, true, "Cidade"));
        addColumn(criaColuna(3, 10, true, "UF"));
        // This second "ID" header is the product identifier, while the one at index 0 is the
        // supplier identifier.
        addColumn(criaColuna(4, 10, true, "ID"));
        addColumn(criaColuna(5, 10, true, "Cód. aux."));
        addColumn(criaColuna(6, 40, true, "Produto"));
        addColumn(criaColuna(7, 10, true, "UN"));
        // Model index 8 is skipped, so that Boolean column of LeadTimeFornProdTableModel is never
        // shown, and indexes 9 to 14 keep their model positions.
        addColumn(criaColuna(9, 10, true, "Lead Time"));
        addColumn(criaColuna(10, 10, true, "Lead Time Emissão"));
        addColumn(criaColuna(11, 10, true, "Lead Time Prev Fat"));
        addColumn(criaColuna(12, 10, true, "Lead Time Prev Cheg"));
        addColumn(criaColuna(13, 10, true, "Aq. Pref."));
        addColumn(criaColuna(14, 10, true, "Últ. entrada"));
    }
}
