/*
 * Defines headers and widths for seven CTe columns, in the index order used by
 * ControleConsumosViagemCteTableModel.getValueAt: identifier, series, number, issue date, sender,
 * recipient and predominant product.
 */
package mentor.gui.frame.manutencequipamentos.controleconsumosviagem.model;

import mentor.gui.components.table.StandardColumnModel;

public class ControleConsumosViagemCteColumnModel extends StandardColumnModel {

    public ControleConsumosViagemCteColumnModel() {
        addColumn(criaColuna(0, 15, false, "Identificador"));
        addColumn(criaColuna(1, 5, false, "Série"));
        addColumn(criaColuna(2, 15, false, "Numero do CTe"));
        addColumn(criaColuna(3, 15, false, "Data de Emissão"));
        addColumn(criaColuna(4, 30, false, "Remetente"));
        addColumn(criaColuna(5, 30, false, "Destinatário"));
        addColumn(criaColuna(6, 30, false, "Produto Predominante"));
    }
}
