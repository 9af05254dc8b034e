/*
 * Defines the visible columns of the overtime table. Each criaColuna call pairs a model column
 * index of HorasExtrasHorTrabTableModel with a width and a header, so index 0 shows the hour
 * limit, 3 the percentage, and 4–11 the day and holiday flags.
 */
package mentor.gui.frame.rh.horariotrabalho.model;

import mentor.gui.components.table.StandardColumnModel;

public class HorasExtrasHorTrabColumnModel extends StandardColumnModel {

    public HorasExtrasHorTrabColumnModel() {
        addColumn(criaColuna(0, 10, true, "Ate NR Horas"));
        addColumn(criaColuna(3, 10, true, "Perc. Hora Extra"));
        addColumn(criaColuna(4, 10, true, "Dom"));
        addColumn(criaColuna(5, 10, true, "Seg"));
        addColumn(criaColuna(6, 10, true, "Ter"));
        addColumn(criaColuna(7, 10, true, "Qua"));
        addColumn(criaColuna(8, 10, true, "Qui"));
        addColumn(criaColuna(9, 10, true, "Sex"));
        addColumn(criaColuna(10, 10, true, "Sab"));
        addColumn(criaColuna(11, 10, true, "Fer"));
    }

}
