/*
 * Defines the five columns of the daily work-hours grid, each built by criaColuna with its model
 * index 0 to 4 and header text, in DiaHorarioTrabalhoTableModel's order.
 */
package mentor.gui.frame.rh.cartaoponto.model;

import mentor.gui.components.table.StandardColumnModel;

public class DiaHorarioColumnModel extends StandardColumnModel{

    public DiaHorarioColumnModel() {
        addColumn(criaColuna(0, 30, true, "Data "));
        addColumn(criaColuna(1, 80, true, "Hora Inicial"));
        addColumn(criaColuna(2, 80, true, "Hora Final"));
        addColumn(criaColuna(3, 80, true, "Creditos"));
        addColumn(criaColuna(4, 80, true, "Faltas"));
    }

}
