/*
 * Declares five column headers, indices 0 to 4, for commission entries: identifier, entry date,
 * value, entry type and observation.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancamentoComissaoRepresentanteColumnModel extends StandardColumnModel {

    public LancamentoComissaoRepresentanteColumnModel() {

        addColumn(criaColuna(0, 10, true, "Id. Lançamento"));
        addColumn(criaColuna(1, 10, true, "Data Lançamento"));
        addColumn(criaColuna(2, 10, true, "Valor"));
        addColumn(criaColuna(3, 10, true, "Tipo Lançamento"));
        addColumn(criaColuna(4, 10, true, "Observação"));
        
    }
}
