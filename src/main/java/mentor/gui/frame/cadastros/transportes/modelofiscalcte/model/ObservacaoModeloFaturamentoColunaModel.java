/*
 * Defines a single-column table layout whose only column, index 0, is headed "Observação".
 */
package mentor.gui.frame.cadastros.transportes.modelofiscalcte.model;

import mentor.gui.components.table.StandardColumnModel;

public class ObservacaoModeloFaturamentoColunaModel extends StandardColumnModel {

    public ObservacaoModeloFaturamentoColunaModel() {

        addColumn(criaColuna(0, 15, true, "Observação"));

    }
}
