/*
 * Sets up five fixed columns for listing intermittent convocations, with indices 0 to 4 matching
 * ConvocacaoIntermitenteTableModel: name, code, start date, end date and payment date.
 */
package mentor.gui.frame.rh.movimentofolha.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConvocacaoIntermitenteColumnModel extends StandardColumnModel {

    public ConvocacaoIntermitenteColumnModel() {
        addColumn(criaColuna(0, 70, false, "Convocação Intermitente"));
        addColumn(criaColuna(1, 5, false, "Codigo"));
        addColumn(criaColuna(2, 10, false, "Data de Inicio"));
        addColumn(criaColuna(3, 10, false, "Data Final"));
        addColumn(criaColuna(4, 10, false, "Data de Pagamento"));
    }

}
