/*
 * Builds the five columns of the e-mail log query, in the order the matching table model returns
 * its values for indexes 0 to 4.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.logemail.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ConsultaLogEmailTableModel, one per model column index.
 */
public class ConsultaLogEmailColumnModel extends StandardColumnModel {

    public ConsultaLogEmailColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Data"));
        addColumn(criaColuna(2, 10, true, "Destinatário"));
        addColumn(criaColuna(3, 10, true, "Assunto"));
        addColumn(criaColuna(4, 10, true, "Status"));
    }
}
