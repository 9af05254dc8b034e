/*
 * Sets up a seven-column grid of settlement titles. For each title it shows the number, person,
 * type and due date, then the title value, remaining balance and total already settled, each at
 * the same width of ten.
 */
package mentor.gui.frame.fiscal.folhaleite.model;

import mentor.gui.components.table.StandardColumnModel;

public class TitulosApuracacaoCooperadosColumnModel extends StandardColumnModel {

    public TitulosApuracacaoCooperadosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr.Título"));
        addColumn(criaColuna(1, 10, true, "Pessoa"));
        addColumn(criaColuna(2, 10, true, "Tipo Titulo"));
        addColumn(criaColuna(3, 10, true, "Dt.Venc"));
        addColumn(criaColuna(4, 10, true, "Vr.Título"));
        addColumn(criaColuna(5, 10, true, "Saldo"));
        addColumn(criaColuna(6, 10, true, "Total Baixado"));
    }

}
