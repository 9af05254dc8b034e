/*
 * Builds three columns for a collective agreement's events: code, event description and whether
 * the event is a provento or a desconto.
 */
package mentor.gui.frame.pessoas.sindicato.convencaocoletiva.model;

import mentor.gui.components.table.StandardColumnModel;

public class EvtConvencaoColetivaColumnModel extends StandardColumnModel {

    public EvtConvencaoColetivaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Codigo"));
        addColumn(criaColuna(1, 20, true, "Evento"));
        addColumn(criaColuna(2, 20, true, "Provento/Desconto"));
    }
}
