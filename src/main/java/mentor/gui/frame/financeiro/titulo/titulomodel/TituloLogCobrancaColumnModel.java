/*
 * Declares two columns, collection date and observation, with widths 30 and 70, for the collection
 * log table.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import mentor.gui.components.table.StandardColumnModel;

public class TituloLogCobrancaColumnModel extends StandardColumnModel {

    public TituloLogCobrancaColumnModel() {
        addColumn(criaColuna(0, 30, true, "Data Cobrança"));
        addColumn(criaColuna(1, 70, true, "Observação"));
    }
}
