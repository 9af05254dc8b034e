/*
 * Builds five column headers, indexes 0 to 4, for a read-only table of logged title removals.
 */
package mentor.gui.frame.financeiro.grupologtitulos.model;

import mentor.gui.components.table.StandardColumnModel;

public class LogTitExclusaoColumnModel extends StandardColumnModel {

    public LogTitExclusaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr.Nota"));
        addColumn(criaColuna(1, 10, true, "Nr.Título"));
        addColumn(criaColuna(2, 10, true, "Pessoa"));
        addColumn(criaColuna(3, 10, true, "Valor"));
        addColumn(criaColuna(4, 10, true, "Parcela"));

    }
}
