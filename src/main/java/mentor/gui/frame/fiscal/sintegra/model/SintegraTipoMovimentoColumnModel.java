/*
 * Declares the single Tipo de Movimento column for the table built by
 * SintegraTipoMovimentoTableModel.
 */
package mentor.gui.frame.fiscal.sintegra.model;

import mentor.gui.components.table.StandardColumnModel;

public class SintegraTipoMovimentoColumnModel extends StandardColumnModel {

    public SintegraTipoMovimentoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Tipo de Movimento"));
    }
}
