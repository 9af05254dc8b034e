/*
 * Defines three columns at indices 0 to 2, titled Hora Início, Hora Fim and Produtivo, matching
 * the column order that PeriodoHorTrabTableModel serves.
 */
package mentor.gui.frame.rh.horariotrabalho.model;

import mentor.gui.components.table.StandardColumnModel;

public class PeriodoHorTrabColumnModel extends StandardColumnModel {

    public PeriodoHorTrabColumnModel() {
        addColumn(criaColuna(0, 10, true, "Hora Início"));
        addColumn(criaColuna(1, 10, true, "Hora Fim"));
        addColumn(criaColuna(2, 10, true, "Produtivo"));
    }
}
