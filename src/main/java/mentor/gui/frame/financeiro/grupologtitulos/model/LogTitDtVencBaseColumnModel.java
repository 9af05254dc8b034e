/*
 * Builds the seven column headers for a title-log table whose last two columns show the base due
 * date and its replacement, at the indexes LogTitDtVencBaseTableModel reads.
 */
package mentor.gui.frame.financeiro.grupologtitulos.model;

import mentor.gui.components.table.StandardColumnModel;

public class LogTitDtVencBaseColumnModel extends StandardColumnModel {

    public LogTitDtVencBaseColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr.Nota"));
        addColumn(criaColuna(1, 10, true, "Nr.Título"));
        addColumn(criaColuna(2, 10, true, "Pessoa"));
        addColumn(criaColuna(3, 10, true, "Valor"));
        addColumn(criaColuna(4, 10, true, "Parcela"));
        addColumn(criaColuna(5, 10, true, "Data Venc Base"));
        addColumn(criaColuna(6, 10, true, "Nova Data Venc Base"));
    }
}
