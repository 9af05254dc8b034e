/*
 * Defines the five columns, indexed 0 to 4, for a CTe's identifier, series, number, sender and
 * recipient. These indices match the cases in CteControleEntregaTableModel's getValueAt.
 */
package mentor.gui.frame.transportador.controleentrega.model;

import mentor.gui.components.table.StandardColumnModel;

public class CteControleEntregaColumnModel extends StandardColumnModel {

    public CteControleEntregaColumnModel() {
        addColumn(criaColuna(0, 15, false, "Identificador"));
        addColumn(criaColuna(1, 5, false, "Série"));
        addColumn(criaColuna(2, 15, false, "Numero do CTe"));
        addColumn(criaColuna(3, 30, false, "Remetente"));
        addColumn(criaColuna(4, 30, false, "Destinatário"));
    }
}
