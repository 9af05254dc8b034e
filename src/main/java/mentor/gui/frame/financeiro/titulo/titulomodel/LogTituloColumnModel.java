/*
 * Lists the four columns of the title log table, indices 0 to 3: log id, code, description and
 * reason. Only the description gets a width of 50; the rest get 3.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import mentor.gui.components.table.StandardColumnModel;

public class LogTituloColumnModel extends StandardColumnModel {

    public LogTituloColumnModel() {
        addColumn(criaColuna(0, 3, true, "Id. Log"));
        addColumn(criaColuna(1, 3, true, "Codigo"));
        addColumn(criaColuna(2, 50, true, "Descricao"));
        addColumn(criaColuna(3, 3, true, "Motivo"));
    }

}
