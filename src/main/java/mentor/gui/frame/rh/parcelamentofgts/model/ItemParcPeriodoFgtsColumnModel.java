/*
 * Defines the three columns, Periodo, Base de Calculo and Valor Fgts, shown for each period of an
 * FGTS instalment item.
 */
package mentor.gui.frame.rh.parcelamentofgts.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemParcPeriodoFgtsColumnModel extends StandardColumnModel {

    public ItemParcPeriodoFgtsColumnModel() {
        addColumn(criaColuna(0, 20, true, "Periodo"));
        addColumn(criaColuna(1, 20, true, "Base de Calculo"));
        addColumn(criaColuna(2, 20, true, "Valor Fgts"));
    }
}
