/*
 * Builds six view columns over model indexes 0, 1, 2, 4, 5 and 6; model index 3, the FGTS base,
 * gets no column here, so this column model does not show it.
 */
package mentor.gui.frame.rh.parcelamentofgts.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemParcelamentoFgtsColumnModel extends StandardColumnModel {

    public ItemParcelamentoFgtsColumnModel() {
        addColumn(criaColuna(0, 20, true, "Registro"));
        addColumn(criaColuna(1, 40, true, "Colaborador"));
        addColumn(criaColuna(2, 20, true, "Dt. Admissão"));
        addColumn(criaColuna(4, 20, true, "Vlr Utilizado"));
        addColumn(criaColuna(5, 20, true, "Saldo"));
        addColumn(criaColuna(6, 20, true, "Utilizar"));
    }
}
