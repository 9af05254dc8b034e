/*
 * Column model for the note import table; it binds model indexes 0, 1 and 3 to 7, so index 2, the
 * access key returned by ImportNotasRedTableModel, has no visible column.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import mentor.gui.components.table.StandardColumnModel;

public class ImportNotasRedColumnModel extends StandardColumnModel {

    public ImportNotasRedColumnModel() {
        addColumn(criaColuna(0, 2, true, "Série"));
        addColumn(criaColuna(1, 3, true, "Número"));
        addColumn(criaColuna(3, 25, true, "Emitente"));
        addColumn(criaColuna(4, 25, true, "Destinatário"));
        addColumn(criaColuna(5, 2, true, "Id."));
        addColumn(criaColuna(6, 20, true, "Unid. Fat. Tomador"));
        addColumn(criaColuna(7, 10, true, "Pesquisar"));
    }
}
