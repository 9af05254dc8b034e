/*
 * Lays out five columns for RPA events in this index order: the RPA, the assessment period, the
 * payment date, the RPA amount and the net amount.
 */
package mentor.gui.frame.rh.movimentofolha.model;

import mentor.gui.components.table.StandardColumnModel;

public class EventosRpaColumnModel extends StandardColumnModel {

    public EventosRpaColumnModel() {
        addColumn(criaColuna(0, 10, false, "RPA"));
        addColumn(criaColuna(1, 10, false, "Periodo Apuração"));
        addColumn(criaColuna(2, 10, false, "Data de Pagamento"));
        addColumn(criaColuna(3, 10, false, "Valor RPA"));
        addColumn(criaColuna(4, 10, false, "Valor Líquido"));
    }
}
