/*
 * Defines the twelve columns of the work-schedule info table in model order 0–11, with each
 * criaColuna call pairing a model index with a width and a header. They run from index and day,
 * through entry, break start, break end and exit times, to rest, workday and break hours,
 * compensated day, eSocial events and manual entry.
 */
package mentor.gui.frame.rh.horariotrabalho.model;

import mentor.gui.components.table.StandardColumnModel;

public class InfoHorarioTrabColumnModel extends StandardColumnModel {

    public InfoHorarioTrabColumnModel() {
        addColumn(criaColuna(0, 30, true, "Indice"));
        addColumn(criaColuna(1, 30, true, "Dia"));
        addColumn(criaColuna(2, 15, true, "Entrada"));
        addColumn(criaColuna(3, 25, true, "Inicio Intervalo"));
        addColumn(criaColuna(4, 25, true, "Final Intervalo"));
        addColumn(criaColuna(5, 15, true, "Saida"));
        addColumn(criaColuna(6, 20, true, "Descanso"));
        addColumn(criaColuna(7, 30, true, "Jornada(Horas"));
        addColumn(criaColuna(8, 30, true, "Intervalo(Horas)"));
        addColumn(criaColuna(9, 30, true, "Dia Compensado"));
        addColumn(criaColuna(10, 30, true, "Eventos Esocial"));
        addColumn(criaColuna(11, 30, true, "Inf. Manual"));
    }
}
