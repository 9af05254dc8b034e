/*
 * Builds the seven column headers for a title-log table whose last two columns show a date before
 * and after a change, at the same indexes 0 to 6 that LogTitDatasTableModel reads.
 */
package mentor.gui.frame.financeiro.grupologtitulos.model;

import mentor.gui.components.table.StandardColumnModel;

public class LogTitDatasColumnModel extends StandardColumnModel {

    public LogTitDatasColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr.Nota"));
        addColumn(criaColuna(1, 10, true, "Nr.Título"));
        addColumn(criaColuna(2, 10, true, "Pessoa"));
        addColumn(criaColuna(3, 10, true, "Valor"));
        addColumn(criaColuna(4, 10, true, "Parcela"));
        addColumn(criaColuna(5, 10, true, "Data Anterior"));
        addColumn(criaColuna(6, 10, true, "Nova Data"));
    }
}
