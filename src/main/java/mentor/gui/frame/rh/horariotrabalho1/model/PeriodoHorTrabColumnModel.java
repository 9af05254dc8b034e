/*
 * Declares six columns for a work-period grid: weekday, start and end time, rest start and end,
 * and total hours. The four time columns get width 5, and the others get width 10.
 */
package mentor.gui.frame.rh.horariotrabalho1.model;

import mentor.gui.components.table.StandardColumnModel;

public class PeriodoHorTrabColumnModel extends StandardColumnModel {

    public PeriodoHorTrabColumnModel() {
        addColumn(criaColuna(0, 10, true, "Dia Semana"));
        addColumn(criaColuna(1, 5, true, "Hora Inicio"));
        addColumn(criaColuna(2, 5, true, "Hora Final"));
        addColumn(criaColuna(3, 5, true, "Descanco Inicio"));
        addColumn(criaColuna(4, 5, true, "Descanco Fim"));
        addColumn(criaColuna(5, 10, true, "Total de Horas"));
    }
}
