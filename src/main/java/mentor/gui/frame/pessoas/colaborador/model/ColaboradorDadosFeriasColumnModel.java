/*
 * Declares the five columns of the vacation table: acquisition period start and end, vacation
 * start and end, and number of absences.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

public class ColaboradorDadosFeriasColumnModel extends StandardColumnModel {

    public ColaboradorDadosFeriasColumnModel() {
        addColumn(criaColuna(0, 20, true, "Inicio Periodo Aq."));
        addColumn(criaColuna(1, 20, true, "Fim Periodo Aq."));
        addColumn(criaColuna(2, 20, true, "Inicio Ferias"));
        addColumn(criaColuna(3, 20, true, "Fim Ferias"));
        addColumn(criaColuna(4, 20, true, "Nr de faltas"));
    }
}
