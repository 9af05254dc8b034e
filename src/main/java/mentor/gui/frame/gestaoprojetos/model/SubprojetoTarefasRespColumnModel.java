package mentor.gui.frame.gestaoprojetos.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Lays out the responsible-person table: person id, name, and a search button column at index 2
 * that SubprojetoTarefasRespTableModel handles.
 */
public class SubprojetoTarefasRespColumnModel extends StandardColumnModel {

    public SubprojetoTarefasRespColumnModel() {

        addColumn(criaColuna(0, 5, true, "Id."));

        addColumn(criaColuna(1, 30, true, "Nome"));

        addColumn(criaColuna(2, 10, true, "Pesquisar"));
    }

}
