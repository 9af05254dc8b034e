/*
 * Declares the ten columns of an overtime-tier grid in index order 0 to 9: an hours threshold, an
 * overtime percentage, then the weekday abbreviations and "Fer". Every column gets width 10 and
 * the same true flag, and the indices must match HorasExtrasHorTrabTableModel.
 */
package mentor.gui.frame.rh.horariotrabalho1.model;

import mentor.gui.components.table.StandardColumnModel;

public class HorasExtrasHorTrabColumnModel extends StandardColumnModel {

    public HorasExtrasHorTrabColumnModel() {
        addColumn(criaColuna(0, 10, true, "Até NR Horas"));
        addColumn(criaColuna(1, 10, true, "Perc. Hora Extra"));
        addColumn(criaColuna(2, 10, true, "Dom"));
        addColumn(criaColuna(3, 10, true, "Seg"));
        addColumn(criaColuna(4, 10, true, "Ter"));
        addColumn(criaColuna(5, 10, true, "Qua"));
        addColumn(criaColuna(6, 10, true, "Qui"));
        addColumn(criaColuna(7, 10, true, "Sex"));
        addColumn(criaColuna(8, 10, true, "Sab"));
        addColumn(criaColuna(9, 10, true, "Fer"));
    }
}
