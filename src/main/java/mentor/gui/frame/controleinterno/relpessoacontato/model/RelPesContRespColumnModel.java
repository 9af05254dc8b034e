/*
 * Declares the five headers, in model order 0 to 4, for the table of responsible users per sector:
 * sector, user, date, the "force user" checkbox and the search button that
 * RelPesContRespTableModel.action handles.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.components.table.StandardColumnModel;

public class RelPesContRespColumnModel extends StandardColumnModel {

    private static TLogger logger = TLogger.get(RelPesContRespColumnModel.class);

    public RelPesContRespColumnModel() {
        addColumn(criaColuna(0, 3, true, "Setor"));
        addColumn(criaColuna(1, 3, true, "Usuario"));
        addColumn(criaColuna(2, 3, true, "Data"));
        addColumn(criaColuna(3, 3, true, "Forçar Usuário"));
        addColumn(criaColuna(4, 3, true, "Pesquisar"));
    }
}
