/*
 * Lays out eleven columns, model indexes 0 to 10, matching the product, lead time, preferred
 * acquisition, last entry and homologated fields of LeadTimeProdTableModel.
 */
package mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model;

import mentor.gui.components.table.StandardColumnModel;

public class LeadTimeProdColumnModel extends StandardColumnModel {

    public LeadTimeProdColumnModel() {
        addColumn(criaColuna(0, 50, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Cód. aux."));
        addColumn(criaColuna(2, 50, true, "Produto"));
        addColumn(criaColuna(3, 50, true, "UN"));
        // Indexes 4, 8, 9 and 10 are the columns LeadTimeProdTableModel marks editable.
        addColumn(criaColuna(4, 50, true, "Lead Time"));
        addColumn(criaColuna(5, 50, true, "Lead Time Emissão"));
        addColumn(criaColuna(6, 50, true, "Lead Time Prev. Fat"));
        addColumn(criaColuna(7, 50, true, "Lead Time Prev. Cheg"));
        addColumn(criaColuna(8, 50, true, "Aquisicao Pref."));
        addColumn(criaColuna(9, 50, true, "Última entrada"));
        addColumn(criaColuna(10, 50, true, "Homologado"));
    }
}
